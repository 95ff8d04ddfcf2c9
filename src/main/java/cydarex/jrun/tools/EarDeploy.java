/*
 * Deploys an enterprise application from the command line. main reads the options and calls
 * deploy. deploy unpacks an EAR file into a temporary directory, or uses an unpacked directory as
 * it is, and readModules lists the modules from META-INF/application.xml. Each web module is
 * installed through WarDeploy.deploy. Each EJB jar is copied into the server's deploy directory
 * and added to ejipt.ejbJars. The temporary directory is deleted in a finally block, so it is
 * removed even when a step fails.
 */
package cydarex.jrun.tools;

import cydarex.ejipt.tools.DeployAdmin;
import cydarex.jrun.admin.AdminException;
import cydarex.jrun.admin.Configuration;
import cydarex.jrun.util.SAXReader;

import gnu.getopt.Getopt;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Deploys an enterprise application (an EAR file or its unpacked directory) on a server:
 * <pre>
 * EarDeploy -d &lt;ear&gt; -s &lt;server&gt; [-j &lt;root&gt;]
 * </pre>
 * Each web module of META-INF/application.xml becomes an application of the server (named
 * after its web-uri, rooted at &lt;server root&gt;/&lt;name&gt;, at its context-root), as
 * WarDeploy deploys one; each EJB jar is copied to &lt;server root&gt;/deploy and listed in
 * ejipt.ejbJars of its deploy.properties. The root defaults to the system property
 * jrun.rootdir. Exit code 0 when done; 1 with the message on standard error when not.
 */
public class EarDeploy {

    public static void main(String args[]) {
        Getopt g = new Getopt("EarDeploy", args, "d:j:s:");

        String earPath = null;
        String server = null;
        String rootDir = System.getProperty("jrun.rootdir");

        int c;
        while ((c = g.getopt()) != -1) {
            switch (c) {
            case 'd':
                earPath = unquote(g.getOptarg());
                break;
            case 'j':
                rootDir = unquote(g.getOptarg());
                break;
            case 's':
                server = unquote(g.getOptarg());
                break;
            // An unknown or incomplete option clears earPath, so the usage message is printed and
            // the exit code is 1.
            default:
                earPath = null;
                break;
            }
        }

        if (earPath == null || server == null || rootDir == null) {
            System.err.println("usage: EarDeploy -d <ear file or directory> -s <server> [-j <root>]");
            System.exit(1);
        }
        try {
            deploy(new File(earPath), server, new File(rootDir).getAbsolutePath());
        } catch (Exception e) {
            // Some exceptions carry no message, so the exception's toString is printed instead to
            // keep the error line from reading "null".
            System.err.println(e.getMessage() != null ? e.getMessage() : e.toString());
            System.exit(1);
        }
        System.exit(0);
    }

    /** ProgramLauncher puts an argument holding a space in double quotes. */
    private static String unquote(String s) {
        // The length check keeps a lone quote character from being treated as an opening and
        // closing pair. For example, "\"my app.ear\"" becomes my app.ear.
        if (s.length() > 1 && s.startsWith("\"") && s.endsWith("\"")) {
            return s.substring(1, s.length() - 1);
        }
        return s;
    }

    static void deploy(File ear, String server, String rootDir) throws Exception {
        if (!ear.exists()) {
            throw new AdminException("The file " + ear + " does not exist");
        }
        File dir = ear;
        File tmp = null;
        try {
            // No entry is required when unpacking (null), because an EAR need not hold
            // WEB-INF/web.xml. readModules later checks for application.xml in the unpacked
            // directory.
            if (!ear.isDirectory()) {
                tmp = Files.createTempDirectory("eardeploy").toFile();
                dir = tmp;
                WarDeploy.unzip(ear, dir, null);
            }
            Configuration config = Configuration.getConfiguration("JRun30");
            config.setJRunRoot(rootDir);
            File serverRoot = WarDeploy.getServerRoot(config, server);

            Vector web = new Vector();
            Vector ejb = new Vector();
            // ear is passed only for error messages; the module files are looked up under dir.
            readModules(ear, dir, web, ejb);

            for (int i = 0; i < web.size(); i++) {
                String[] m = (String[]) web.elementAt(i);
                // The application name is the last part of web-uri with any .war ending removed,
                // so "web/shop.war" becomes "shop".
                String name = new File(m[0]).getName();
                if (name.toLowerCase().endsWith(".war")) {
                    name = name.substring(0, name.length() - 4);
                }
                // A missing context-root becomes "/", and a context-root without a leading slash
                // gets one, so "shop" becomes "/shop".
                String context = m[1] == null ? "" : m[1].trim();
                if (!context.startsWith("/")) {
                    context = "/" + context;
                }
                Properties props = new Properties();
                // The path is absolute, and WarDeploy installs the module into the application
                // root before the finally block deletes a temporary directory.
                props.put("deploy.war.path", new File(dir, m[0]).getAbsolutePath());
                props.put("deploy.server.name", server);
                props.put("deploy.webapp.name", name);
                props.put("deploy.context.path", context);
                props.put("deploy.webapp.rootdir", new File(serverRoot, name).getPath());
                props.put("deploy.jrun.rootdir", rootDir);
                WarDeploy.deploy(props);
                System.out.println("Deployed web module " + m[0] + " as application " + name + " at " + context);
            }

            // The list is read once, changed for each jar and saved once, after every jar has been
            // copied.
            if (ejb.size() > 0) {
                File deployDir = new File(serverRoot, "deploy");
                DeployAdmin admin = new DeployAdmin(serverRoot.getPath());
                String jars = admin.getValue("ejipt.ejbJars");
                for (int i = 0; i < ejb.size(); i++) {
                    File jar = new File(dir, (String) ejb.elementAt(i));
                    if (!deployDir.isDirectory() && !deployDir.mkdirs()) {
                        throw new IOException("Can not create directory " + deployDir);
                    }
                    InputStream in = new FileInputStream(jar);
                    try {
                        Files.copy(in, new File(deployDir, jar.getName()).toPath(),
                                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                    } finally {
                        in.close();
                    }
                    // A jar that is already listed is not added again. A new jar goes to the
                    // front, so adding b.jar to "a.jar" gives "b.jar,a.jar".
                    if (jars == null || jars.trim().length() == 0) {
                        jars = jar.getName();
                    } else if (!isListed(jars, jar.getName())) {
                        jars = jar.getName() + "," + jars;
                    }
                    System.out.println("Copied EJB module " + ejb.elementAt(i) + " to " + deployDir);
                }
                admin.setValue("ejipt.ejbJars", jars);
                admin.save();
            }
        } finally {
            // Only a directory this method created is deleted; a directory the caller passed in is
            // left in place.
            if (tmp != null) {
                WarDeploy.delete(tmp);
            }
        }
    }

    /**
     * Entries are trimmed before comparing, so "a.jar, b.jar" lists b.jar; partial names do not
     * match.
     */
    private static boolean isListed(String list, String name) {
        StringTokenizer st = new StringTokenizer(list, ",");
        while (st.hasMoreTokens()) {
            if (st.nextToken().trim().equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads META-INF/application.xml: web modules as {web-uri, context-root} into web, EJB
     * module paths into ejb. Every module must be in the EAR.
     */
    private static void readModules(File ear, File dir, Vector web, Vector ejb) throws Exception {
        File xml = new File(dir, "META-INF" + File.separator + "application.xml");
        if (!xml.isFile()) {
            throw new AdminException(ear + " is not an enterprise application: it has no META-INF/application.xml");
        }
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        DocumentBuilder b = f.newDocumentBuilder();
        // the J2EE DTD is not fetched
        b.setEntityResolver(new SAXReader(null));
        Document doc = b.parse(xml);
        NodeList modules = doc.getDocumentElement().getElementsByTagName("module");
        for (int i = 0; i < modules.getLength(); i++) {
            Element module = (Element) modules.item(i);
            // child looks only at direct children and returns the first match, so nested or
            // repeated web elements beyond the first are ignored.
            Element w = child(module, "web");
            String uri = null;
            if (w != null) {
                uri = text(child(w, "web-uri"));
                web.addElement(new String[] {uri, text(child(w, "context-root"))});
            } else if (child(module, "ejb") != null) {
                // For an EJB module, the text of the ejb element itself is the jar's path inside
                // the EAR.
                uri = text(child(module, "ejb"));
                ejb.addElement(uri);
            } else {
                // Other module kinds, such as java or connector, are skipped and not checked for
                // existence.
                continue;
            }
            // uri is null when web-uri or the ejb element's text is missing or blank, and that is
            // reported as a missing module.
            if (uri == null || !new File(dir, uri).exists()) {
                throw new AdminException(ear + ": the module " + uri + " named in META-INF/application.xml is missing");
            }
        }
        // This check comes after the loop, so an application.xml whose modules are all of other
        // kinds fails here.
        if (web.size() == 0 && ejb.size() == 0) {
            throw new AdminException(ear + ": META-INF/application.xml names no web or EJB module");
        }
    }

    private static Element child(Element e, String tag) {
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && n.getNodeName().equals(tag)) {
                return (Element) n;
            }
        }
        return null;
    }

    private static String text(Element e) {
        if (e == null) {
            return null;
        }
        // Blank or whitespace-only text is returned as null, so an empty element is handled the
        // same way as a missing one.
        String s = e.getTextContent().trim();
        return s.length() == 0 ? null : s;
    }
}
