package cydarex.jrun.jsp;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.jsp.PageContext;

/**
 * Helpers the translated pages call.
 */
public class JRunJSPStaticHelpers {

    private JRunJSPStaticHelpers() {
    }

    /**
     * Returns the exception a page throws for a throwable it caught: what it has written so far
     * is dropped when still possible, and the throwable is kept as the cause.
     */
    public static ServletException handleException(Throwable t, PageContext pageContext) {
        if (pageContext != null) {
            try {
                pageContext.getOut().clearBuffer();
            } catch (IOException e) {
                // already committed; the error goes after what was sent
            } catch (RuntimeException e) {
            }
        }
        if (t instanceof ServletException) {
            return (ServletException) t;
        }
        return new ServletException(String.valueOf(t), t);
    }

    /**
     * jsp:useBean: when no attribute of that name is in the scope, creates an instance of the
     * class with its no-argument constructor, stores it there and returns true; otherwise returns
     * false. line is the useBean's line in the page source, used in the error message.
     */
    public static boolean getAndSetBean(PageContext pageContext, String name, Class beanClass,
                                        int scope, int line) throws ServletException {
        Object lock = pageContext;
        if (scope == PageContext.SESSION_SCOPE && pageContext.getSession() != null) {
            lock = pageContext.getSession();
        } else if (scope == PageContext.APPLICATION_SCOPE) {
            lock = pageContext.getServletContext();
        }
        synchronized (lock) {
            if (pageContext.getAttribute(name, scope) != null) {
                return false;
            }
            Object bean;
            try {
                bean = beanClass.newInstance();
            } catch (Exception e) {
                throw new ServletException("jsp:useBean " + name + " (" + beanClass.getName()
                                           + ") line " + line + ": " + e, e);
            }
            pageContext.setAttribute(name, bean, scope);
            return true;
        }
    }
}
