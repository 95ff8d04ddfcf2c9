/*
 * Applies one stylesheet to documents with the JDK's JAXP transformer, reading both through the
 * SAX1 parser set on it and turning the SAX2 result back into SAX1 document handler calls.
 * setParser must come before loadStylesheet, and loadStylesheet before parse, or a SAXException is
 * thrown. An IOException behind a failure is rethrown as it is. Without an error handler, warnings
 * are dropped and errors are thrown.
 */
package com.jclark.xsl.sax;

// Stand-in for com.jclark.xsl.sax.XSLProcessorImpl of James Clark's XT, which can't be had: the
// members cydarex.jrun.jsp.XT calls, carried out by the JDK's XSLT processor (JAXP).

import java.io.IOException;

import javax.xml.transform.ErrorListener;
import javax.xml.transform.Templates;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXResult;
import javax.xml.transform.sax.SAXSource;

import org.xml.sax.Attributes;
import org.xml.sax.DocumentHandler;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.Parser;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.AttributeListImpl;
import org.xml.sax.helpers.DefaultHandler;
import org.xml.sax.helpers.ParserAdapter;

/**
 * Loads one stylesheet and applies it to documents, handing the result to a SAX1 document
 * handler. Stylesheet and documents are read with the SAX1 parser given. Errors go to the error
 * handler: a failed load or transformation is reported to its fatalError and the call returns;
 * without an error handler it is thrown.
 */
public class XSLProcessorImpl {

    private Parser parser;
    private DocumentHandler documentHandler;
    private ErrorHandler errorHandler;
    private Templates templates;

    public void setParser(Parser parser) {
        this.parser = parser;
    }

    public void setDocumentHandler(DocumentHandler handler) {
        documentHandler = handler;
    }

    public void setErrorHandler(ErrorHandler handler) {
        errorHandler = handler;
    }

    public void loadStylesheet(InputSource stylesheet) throws SAXException, IOException {
        TransformerFactory factory = TransformerFactory.newInstance();
        factory.setErrorListener(new Listener());
        try {
            templates = factory.newTemplates(new SAXSource(getReader(), stylesheet));
        } catch (TransformerException e) {
            fail(e);
        }
    }

    public void parse(InputSource document) throws SAXException, IOException {
        if (templates == null) {
            throw new SAXException("no stylesheet loaded");
        }
        try {
            javax.xml.transform.Transformer t = templates.newTransformer();
            t.setErrorListener(new Listener());
            t.transform(new SAXSource(getReader(), document), new SAXResult(new Adapter(documentHandler)));
        } catch (TransformerException e) {
            fail(e);
        }
    }

    private XMLReader getReader() throws SAXException {
        if (parser == null) {
            throw new SAXException("no parser set");
        }
        XMLReader reader = new ParserAdapter(parser) {
            public void setProperty(String name, Object value) throws SAXNotSupportedException {
                try {
                    super.setProperty(name, value);
                } catch (SAXNotRecognizedException e) {
                    // the processor's limits for the parser it expects: a SAX1 parser has none
                }
            }
        };
        if (errorHandler != null) {
            reader.setErrorHandler(errorHandler);
        }
        return reader;
    }

    private void fail(TransformerException e) throws SAXException, IOException {
        Throwable cause = e.getException();
        if (cause instanceof IOException) {
            throw (IOException) cause;
        }
        SAXParseException spe = toSAX(e);
        if (errorHandler == null) {
            throw spe;
        }
        errorHandler.fatalError(spe);
    }

    private static SAXParseException toSAX(TransformerException e) {
        if (e.getException() instanceof SAXParseException) {
            return (SAXParseException) e.getException();
        }
        javax.xml.transform.SourceLocator l = e.getLocator();
        Exception cause = e.getException() instanceof Exception ? (Exception) e.getException() : e;
        return new SAXParseException(e.getMessageAndLocation(), l == null ? null : l.getPublicId(),
                                     l == null ? null : l.getSystemId(),
                                     l == null ? -1 : l.getLineNumber(),
                                     l == null ? -1 : l.getColumnNumber(), cause);
    }

    /** Passes the processor's warnings and recoverable errors to the error handler. */
    private class Listener implements ErrorListener {

        public void warning(TransformerException e) throws TransformerException {
            report(e, false);
        }

        public void error(TransformerException e) throws TransformerException {
            report(e, true);
        }

        public void fatalError(TransformerException e) throws TransformerException {
            throw e;
        }

        private void report(TransformerException e, boolean error) throws TransformerException {
            if (errorHandler == null) {
                if (error) {
                    throw e;
                }
                return;
            }
            try {
                if (error) {
                    errorHandler.error(toSAX(e));
                } else {
                    errorHandler.warning(toSAX(e));
                }
            } catch (SAXException se) {
                throw new TransformerException(se);
            }
        }
    }

    /** Turns the processor's SAX2 result events into SAX1 document handler calls. */
    private static class Adapter extends DefaultHandler {

        private DocumentHandler handler;

        Adapter(DocumentHandler handler) {
            this.handler = handler;
        }

        public void setDocumentLocator(Locator locator) {
            handler.setDocumentLocator(locator);
        }

        public void startDocument() throws SAXException {
            handler.startDocument();
        }

        public void endDocument() throws SAXException {
            handler.endDocument();
        }

        public void startElement(String uri, String localName, String qName, Attributes atts)
            throws SAXException {
            AttributeListImpl list = new AttributeListImpl();
            for (int i = 0; i < atts.getLength(); i++) {
                String name = atts.getQName(i);
                // namespace declarations are not attributes of the result
                if (!name.equals("xmlns") && !name.startsWith("xmlns:")) {
                    list.addAttribute(name, atts.getType(i), atts.getValue(i));
                }
            }
            handler.startElement(qName, list);
        }

        public void endElement(String uri, String localName, String qName) throws SAXException {
            handler.endElement(qName);
        }

        public void characters(char[] ch, int start, int length) throws SAXException {
            handler.characters(ch, start, length);
        }

        public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
            handler.ignorableWhitespace(ch, start, length);
        }

        public void processingInstruction(String target, String data) throws SAXException {
            handler.processingInstruction(target, data);
        }
    }
}
