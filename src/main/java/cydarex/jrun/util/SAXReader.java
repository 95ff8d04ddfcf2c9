package cydarex.jrun.util;

import java.io.File;
import java.io.StringReader;
import java.util.Properties;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * Resolves external entities (DTDs) from a table of local copies keyed by public or system id.
 * An entity with no local copy resolves to empty text, so nothing is fetched from the network.
 */
public class SAXReader implements EntityResolver {

    private Properties dtdMappings;

    public SAXReader(Properties dtdMappings) {
        // With a null table every external entity resolves to empty text.
        this.dtdMappings = (dtdMappings != null) ? dtdMappings : new Properties();
    }

    /**
     * A mapped value is a file path when that file exists, otherwise it is taken as a URL.
     */
    public InputSource resolveEntity(String publicId, String systemId) {
        String local = null;
        if (publicId != null) {
            // A public-id mapping wins over a system-id mapping.
            local = dtdMappings.getProperty(publicId);
        }
        if (local == null && systemId != null) {
            local = dtdMappings.getProperty(systemId);
        }
        InputSource src;
        if (local == null) {
            src = new InputSource(new StringReader(""));
        } else if (new File(local).isFile()) {
            // An existing file is passed as a file: URI, because InputSource expects a system id.
            src = new InputSource(new File(local).toURI().toString());
        } else {
            src = new InputSource(local);
        }
        src.setPublicId(publicId);
        // Mapped sources keep their local location as system id, so relative references inside the
        // DTD resolve against the local copy.
        if (local == null) {
            src.setSystemId(systemId);
        }
        return src;
    }
}
