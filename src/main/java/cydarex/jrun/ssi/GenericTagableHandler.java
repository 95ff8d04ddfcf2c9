package cydarex.jrun.ssi;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * A TagableHandler that writes everything outside the tags to a writer unchanged.
 */
public class GenericTagableHandler extends TagableHandler
{
    private PrintWriter out;

    public GenericTagableHandler(PrintWriter out) {
        super();
        this.out = out;
    }

    public void handleDefaultOutput(char[] c, int start, int length) throws IOException {
        // Text outside the tags is copied as it is, without HTML escaping.
        out.write(c, start, length);
    }
}
