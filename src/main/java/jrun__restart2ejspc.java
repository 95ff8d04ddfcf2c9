import cydarex.jrun.LogManager;
import cydarex.jrun.Logger;
import cydarex.jrun.admin.Authentication;
import cydarex.jrun.admin.Configuration;
import cydarex.jrun.admin.EjbConfiguration;
import cydarex.jrun.admin.JRun30Configuration;
import cydarex.jrun.admin.JRun30PropertyManager;
import cydarex.jrun.admin.JRunAdminHTML;
import cydarex.jrun.jsp.HttpJSPServlet;
import cydarex.jrun.jsp.JRunJSPStaticHelpers;
import cydarex.jrun.jsp.JRunJspPage;
import cydarex.jrun.util.HTMLTools;

import java.io.File;
import java.net.InetAddress;
import java.net.URLEncoder;
import java.util.Dictionary;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.PageContext;

public class jrun__restart2ejspc extends HttpJSPServlet implements JRunJspPage
{
    
    private javax.servlet.ServletConfig config;
    private javax.servlet.ServletContext application;
    private Object page = this;    
    private javax.servlet.jsp.JspFactory __jspFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();

    ///////////////////////////////////////////////////
    ///	return files this JSP file depends upon	    ///
    ///		*** DO NOT EDIT ***						///
    ///////////////////////////////////////////////////
    private static final String[] __dependencies__ = {"/restart.jsp","/includes/setVars.inc",null};      

    ///////////////////////////////////////////////////
    ///	return timestamps on dependant files		///
    ///		*** DO NOT EDIT ***						///
    ///////////////////////////////////////////////////	
    private static final long[] __times__ = {968788114000L, 968842914000L, 0L}; 

    public String[] __getDependencies() 
    {
        return __dependencies__;
    }

    public long[] __getLastModifiedTimes()
    {
        return __times__;
    }
    
    ///////////////////////////////////////////////////
    ///	return template version                     ///
    ///		*** DO NOT EDIT ***						///
    ///////////////////////////////////////////////////
    public int __getTranslationVersion()
    {
        return 14;
    }
    
    ///////////////////////////////////////////////////
    ///	main method									///
    ///		called by web server to proccess request///
    ///////////////////////////////////////////////////
    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws javax.servlet.ServletException, java.io.IOException
    {
        if (config == null) {
	    config = getServletConfig();
	    application = config.getServletContext();
        }
        response.setContentType("text/html; charset=SJIS");
        PageContext pageContext = __jspFactory.getPageContext(this, request, response, null, true, 8192, true);
        javax.servlet.jsp.JspWriter out = pageContext.getOut();

        HttpSession session = pageContext.getSession();
        
        
        try 
        {
            out.print("\r\n\r\n");
 //****************** START OF INITIALIZATION **************************************//

//************************** CONFIGURATION OBJECTS *************************************//
//this section is for page set up and optimization...it stores data in session vars and only takes extra processing time once for each session and not for each page request. It would be possible to create a bean out of this for all the pages to call instead of repeating the code in each page

// Pick up the logger...
Logger logMgr = LogManager.getLogger("jmc");

        //declare & load JRun object for use in all admin pages
JRun30Configuration admin=null;
       
        //declare & load user authentication object to be used in all admin pages.
Authentication jra = null;
       
        //declare and load the JRun Property Manager for use in all admin pages.
JRun30PropertyManager pMgr=null;

try
{
    if (session.getAttribute("Config") == null) 
	{
		
        admin = (JRun30Configuration)Configuration.getConfiguration("JRun30");

        ((cydarex.jrun.admin.Configuration) admin).setJRunRoot((String)(getServletContext().getAttribute("jrun.rootdir")));
      
        
        session.setAttribute("Config",admin);
	} 
    else 
    {
		admin=(JRun30Configuration)session.getAttribute("Config");
	}

    if (session.getAttribute("PropMgr") == null) 
    {
        pMgr=(JRun30PropertyManager)((cydarex.jrun.admin.Configuration) admin).getPropertyManager();
        session.setAttribute("PropMgr",pMgr);
    } 
    else 
    {
		pMgr = (JRun30PropertyManager)session.getAttribute("PropMgr");
	}
} 
catch (Exception e)
{
    System.err.println(e.getMessage());
}

try
{
    jra = ((cydarex.jrun.admin.Configuration)admin).getAuthentication(session);
}
catch (Exception e)	{
    out.println(e.getMessage());
    e.printStackTrace();
}
//Check JVM Version, needed later to determine J2EE features

String ejiptString	= null; //ejipt library 
int major	= 0; 
int minor	= 0;
boolean j12OrBetter = false;
int pos		= 0;
int minPos	= 0;
String sVer = System.getProperty("java.version");
try
{
    pos = sVer.indexOf(".");
    major = (new Integer(sVer.substring(0,pos))).intValue();
    minPos = sVer.indexOf('.',pos+1);
    if(minPos==-1)
    {
        minPos = sVer.length();
    }
    minor = (new Integer(sVer.substring(pos+1,minPos))).intValue();
    if(minor >= 2 || !System.getProperty("java.version").startsWith("1."))
    {
        j12OrBetter=true;
    }
}
catch(Exception e)
{
    System.err.println("JVM を識別できません。デフォルトで 1.2+ 機能に設定されます。");
    j12OrBetter=true;	
}

//Determine, based on JVM type, if Ejb is an option...and if so check for the ejipt library
boolean ejbOk = false;

 if (j12OrBetter==true)
{
    try
    {
        Class.forName("cydarex.ejipt.tools.DeployAdmin");
        ejbOk = true;
        
    }
    catch(Exception e)
    {
        System.err.println("JMC は Ejipt をサポートしません。Ejipt はインストールされませんでした。" + ">>"+e.getMessage());
    }
}
//ejbOk means that Ejipt is there and that the JVM is there but maybe not the serial...the 6th serial character decides
boolean serialOk=false;
boolean ejiptBuild=false;
String serial = pMgr.getPropertyValue("serial", "serial.serial_number");
if (serial != null)
{
    if (serial.length()>=6)
    {
        String enterpriseChar = serial.substring(5,6);
        if (enterpriseChar.toLowerCase().equals("p"))
        {
            serialOk=true;
            ejbOk=false;
            
            System.err.println("EJB サポートは、JRun Enterprise でのみ有効です。");
        }
    }  
}

//if ejb is okay to do and if an attribute called EjbConfig has not been set yet, set it.
if (ejbOk==true)
{
    if (session.getAttribute("EjbConfig")==null)
    {
        session.setAttribute("EjbConfig",admin.getEjbConfiguration());
    }
    else
    {
        EjbConfiguration ejbadmin = (EjbConfiguration)session.getAttribute("EjbConfig");
    }
}


////////////////////////
//security stuff
String source = request.getRequestURI();
String query = request.getQueryString() == null ? "" : request.getQueryString();
////////////////////////

if ((jra.isAuthenticated()==false)&&(request.getServletPath().endsWith("login.jsp")==false)&&(request.getServletPath().indexOf("/installer/")==-1))
{
    //if you're not logged in and aren't trying to log in, lets force you to log in
    java.lang.String msg = "";

    if( !source.startsWith("/index.jsp") ){
    	msg = "2";
    }

    response.setStatus(response.SC_MOVED_TEMPORARILY);
    response.setHeader("Location",
    response.encodeRedirectURL("/security/login.jsp"
                                                                                + "?jrun_msg="
									    + msg
                                                                                + "&jrun_ref="
                                                                                + URLEncoder.encode(source
                                                                                                            + "?"
                                                                                                            + query)));
    return;
}

    //get the current user name
    
    boolean adminUser = false;
    
 if(jra.getUserName()!=null)
  {
    if (jra.getUserName().toLowerCase().equals("admin"))
    {
        adminUser=true;
    }
  }
String[] sJvms=new String[0];
    try
    {
        sJvms = jra.getAvailableJvms();
    }
    catch(Exception e)
    {
        System.out.println(e.getMessage());
    }
    
    InetAddress jsAlertAdd = InetAddress.getLocalHost();
    String jsAlertIp = jsAlertAdd.getHostName();

//global page vars
String ref = "/index.jsp";
String pageAction = "";
String jvm = "";
String method = "";
String pageMode = "";
String loc ="";
String jsCallFunction = "";
String jsAlert = "";
String jar = "";
String ejb1 = "";
 
 //****** set page vars to what they came from another page as
 //****** if the page just loaded regularily, these keep their defaults

if (request.getParameter("jrun_ref") != null)
{
    ref = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_ref").trim();
}

if (request.getParameter("jrun_a") != null)
{
    pageAction = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_a").trim();
}

if (request.getParameter("jrun_m") != null)
{
    method  = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_m").trim();
}

if (request.getParameter("jrun_j") != null)
{
    jvm     = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_j").trim();
}

if (request.getParameter("jrun_wa") != null)
{
    pageMode = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_wa").trim();
}

if (request.getParameter("jrun_p") != null)
{
    loc     = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_p").trim();
}

if (request.getParameter("jrun_jsCallFunction") != null)
{
    jsCallFunction = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_jsCallFunction").trim();
}

if (request.getParameter("jrun_jsAlert") != null)
{
    jsAlert = request.getParameter("jrun_jsAlert").trim();
}

if (request.getParameter("jrun_encoded_jsAlert") != null)
{
    jsAlert = new String(HTMLTools.urlDecode(request.getParameter("jrun_encoded_jsAlert")).getBytes("ISO-8859-1"),"SJIS").trim();
}

if (request.getParameter("jrun_jar") != null)
{
    jar     = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_jar").trim();
}

if (request.getParameter("jrun_ejb") != null)
{
    ejb1    = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_ejb").trim();
}


if (jvm.indexOf("|") != -1 )
{
    jvm = new StringTokenizer(jvm,"|").nextToken();
}

loc="jrun_j="+jvm;
//security check to make certain there's a valid selection on every page
if ((jra.getUserName()!=null) && (adminUser==false))
{
 
    if ((jvm.equals("")==false))
    {
        boolean okjvm=false;
        
        for (int i=0;i<sJvms.length;i++)
        {
            if (sJvms[i].equals(jvm))
            {
                okjvm=true;
            }
        }
        
        if (jvm.equals("serial"))
        {
            okjvm=false;
        }
        if (okjvm==false)
        {
            response.sendRedirect("/jvmError.jsp");
            return;
        }
    }
}
//end security check

String selProperty = "";
String propSet = "";
if(request.getParameter("jrun_propSet")!=null)
{
    propSet = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_propSet").trim();
}

Vector statuses = new Vector();
Vector properties = new Vector();
Vector globalProperties = new Vector();

//set up results placeholder
String results = "";
int resultNum = 0;
Object eC = null; //ejb config obj
Object eM = null; //ejb mappings obj

//properties
Dictionary dictDesc;
Dictionary dictGlobal;

if (session.getAttribute("jrun_desc")==null)
{
    dictDesc = pMgr.getDescriptions();
    session.setAttribute("jrun_desc",pMgr.getDescriptions());
}
else
{
    dictDesc = (Dictionary)session.getAttribute("jrun_desc");
}
if (session.getAttribute("jrun_def")==null)
{
    dictGlobal = pMgr.getGlobals();
    session.setAttribute("jrun_def",pMgr.getGlobals());
}
else
{
    dictGlobal = (Dictionary)session.getAttribute("jrun_def");
}



//misc global
int width = 175;
int height = 40;
boolean ie = false;
boolean win = true;
int winHeight = 0;
int ieHeight = 0;

if(request.getHeader("USER-AGENT").indexOf("MSIE")!=-1){ie=true;}
if(      request.getHeader("USER-AGENT").toLowerCase().indexOf("win")==-1){win=false; winHeight=0;}
if(      ie==false){ieHeight=30;}

String propsPassword ="";
String pageName="";
String onUnLoad="";

if (pageAction.equals("edit")){onUnLoad="onUnLoad='openerReload();'";}

String nameNum = "";
String nameAction = "";
String nameFlow = "";
String inputForm = "";
String nameDest = "";

out.print("\r\n");

// shared admin HTML helper bean, kept in session scope
JRunAdminHTML HTML = (JRunAdminHTML) pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE);
if (HTML == null)
{
    if (JRunJSPStaticHelpers.getAndSetBean(pageContext, "HTML", JRunAdminHTML.class, PageContext.SESSION_SCOPE, 209))
    {
        HTML = (JRunAdminHTML) pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE);
    }
    else
    {
        HTML = (JRunAdminHTML) pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE);
    }
}
pageContext.setAttribute("HTML", HTML);
out.print("\r\n\r\n");

String jrun_jspt4="\r\n\r\n\r\n\r\n";
out.print(jrun_jspt4);
 //****************** END OF INITIALIZATION **************************************//
 
 


if (jvm.equals(application.getAttribute("jrun.server.name")))
{
    

String jrun_jspt6="\r\n<META http-equiv=\"refresh\" content=\"10; URL=http://";
out.print(jrun_jspt6);
String jrun_jspt7=new StringBuffer(String.valueOf((String.valueOf(((javax.servlet.http.HttpServletRequest)pageContext.getRequest()).getServerName())))).append(":").append(((javax.servlet.http.HttpServletRequest)pageContext.getRequest()).getServerPort()).append(request.getContextPath()).toString();
out.print(jrun_jspt7);
String jrun_jspt8="/jvm/index.jsp?jrun_j=";
out.print(jrun_jspt8);
String jrun_jspt9=String.valueOf(jvm);
out.print(jrun_jspt9);
String jrun_jspt10="\">  ";
out.print(jrun_jspt10);
String jrun_jspt11=String.valueOf(jvm);
out.print(jrun_jspt11);
String jrun_jspt12=" サーバーを再起動しています... ";
out.print(jrun_jspt12);
  out.flush(); 
  out.close();
}

//check to see if started or restarted
if(File.separatorChar==('\\'))//if windows
    {
        if(admin.getStatus(jvm)!=1)//if not stopped
        {
             admin.restartJvm(jvm,(String)application.getAttribute("jrun.rootdir"));
	}
        else
        {
             admin.startJvm(jvm,(String)application.getAttribute("jrun.rootdir"));
	}
}
else //else unix
{
   
   if( admin.getStatus(jvm) != 1 ) { //if not stopped
   	String[] jargs = {"-restart",admin.getJvmRoot(jvm)};
		
        if ( logMgr.isDebugEnabled() )
            logMgr.logDebug("実行しています: " + jargs[0] + ' ' + jargs[1]);
        JRun.main(jargs); // Use the JRun class directly	
                        
        for (int ii = 0; ii < 3; ++ii) {
        	Thread.sleep(1000);
        	if (admin.getStatus(jvm) == 0)
        		break;
        }
			   } else { //else stopped
                        admin.startJvm(jvm,(String)application.getAttribute("jrun.rootdir"));
				    }
					
					}
						
						if (!jvm.equals((String)application.getAttribute("jrun.server.name"))) {
			
			response.sendRedirect(response.encodeRedirectURL("/jvm/index.jsp?jrun_j="+jvm));
		}

String jrun_jspt13="\r\n";
out.print(jrun_jspt13);



        } 
        catch( Throwable _exception )
        {
            if( _exception instanceof javax.servlet.ServletException ) 
                throw (javax.servlet.ServletException)_exception; 
            else if( _exception instanceof java.io.IOException ) 
                throw (java.io.IOException)_exception; 
            else if( _exception instanceof java.lang.RuntimeException ) 
                throw (java.lang.RuntimeException)_exception; 
            else 
                throw JRunJSPStaticHelpers.handleException(_exception, pageContext);
        }
        finally
        {
            __jspFactory.releasePageContext(pageContext);
        }
    }

}
