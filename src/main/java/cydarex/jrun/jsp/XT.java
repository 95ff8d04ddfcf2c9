/*
 * Loads an XSL stylesheet once in the constructor, using a SAX parser from the JAXP factory, then
 * applies it to XML sources in process, writing output through a JSP output handler to a stream.
 * Later process calls share the processor, output handler and error handler, and any exception the
 * error handler records is rethrown after loading and after each parse.
 */
package cydarex.jrun.jsp;

import cydarex.jrun.util.RB;

import com.jclark.xsl.sax.OutputStreamDestination;
import com.jclark.xsl.sax.XSLProcessorImpl;

import java.io.IOException;
import java.io.OutputStream;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.Parser;
import org.xml.sax.SAXException;

public class XT { 
    XSLProcessorImpl xslProcessor;
    JSPXTOutputHandler handler;
    XTErrorHandler errorHandler;

    public XT(InputSource xsl) throws SAXException, IOException {
	Parser parser;
	  
	try {
	    parser = SAXParserFactory.newInstance().newSAXParser().getParser();
	} catch (Exception e) {
	    // Any parser setup failure surfaces as an IOException with a localized message.
	    throw new IOException(RB.getString(this,"XT.SAXParserException"));
	}

	handler = new JSPXTOutputHandler();

	xslProcessor = new XSLProcessorImpl();
	errorHandler = new XTErrorHandler(); 

	xslProcessor.setParser(parser);

	xslProcessor.setDocumentHandler(handler);
        xslProcessor.setErrorHandler(errorHandler);
	xslProcessor.loadStylesheet(xsl);
	// errors collected by the handler while loading are rethrown here
	if (errorHandler.getException() != null) {
	    throw errorHandler.getException();
	}
    }

    public void process(InputSource xml, OutputStream out, TranslationContext tc) 
	throws SAXException, IOException {
	OutputStreamDestination osd = new OutputStreamDestination(out);
	
	// Points the shared handler at this call's stream and translation context before parsing.
	handler.init(osd, null, tc);

	xslProcessor.parse(xml);

	if (errorHandler.getException() != null) {
	    throw errorHandler.getException();
	}
    }
}
