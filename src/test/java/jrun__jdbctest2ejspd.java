import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.sql.DataSource;

/**
 * The page /jdbctest.jsp of a test application: looks up the data source named by the ds
 * parameter at java:comp/env/jdbc/&lt;ds&gt; and lists the titles of its books table.
 */
public class jrun__jdbctest2ejspd extends HttpServlet {

    protected void service(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {
        response.setContentType("text/plain; charset=UTF-8");
        PrintWriter out = response.getWriter();
        try {
            DataSource ds = (DataSource) new InitialContext().lookup("java:comp/env/jdbc/" + request.getParameter("ds"));
            try (Connection c = ds.getConnection();
                 Statement st = c.createStatement();
                 ResultSet rs = st.executeQuery("SELECT title FROM books ORDER BY id")) {
                out.println(ds.getClass().getName());
                while (rs.next()) {
                    out.println(rs.getString(1));
                }
            }
        } catch (NamingException | SQLException e) {
            response.setStatus(500);
            out.println(e);
        }
    }
}
