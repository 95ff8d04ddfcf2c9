package cydarex.jrun.ssi;

import javax.servlet.http.HttpServletRequest;

/**
 * Helpers shared by the server-side include and template servlets.
 */
public class SSITags
{
    /**
     * The path, within the web application, of the document a request asks
     * for: the servlet path followed by the path info.  For an included
     * request, the servlet path and path info of the include are taken
     * instead of servletPath.
     */
    public static String MapPath(String servletPath, HttpServletRequest req) {
        // An included request carries the include's own paths in these attributes; the request's
        // servlet path and path info still describe the outer request.
        String path = (String) req.getAttribute("javax.servlet.include.servlet_path");
        String info;
        if (path != null) {
            info = (String) req.getAttribute("javax.servlet.include.path_info");
        } else {
            path = servletPath;
            info = req.getPathInfo();
        }
        // Path info is null when the mapping took the whole path, so "/a/b.shtml" is returned as
        // it is.
        if (info != null) {
            path = path + info;
        }
        return path;
    }
}
