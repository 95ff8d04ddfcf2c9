/*
 * Runs JSPServlet.main with the given arguments, printing any exception instead of rethrowing it.
 */
package unnamed;

import cydarex.jrun.jsp.JSPServlet;

public class JSPC {
    public static void main(String[] args) {
        try {
            JSPServlet.main(args);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
