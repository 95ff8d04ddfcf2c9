/*
 * Renders the HTML pieces of pages that list and edit server configuration properties, and writes
 * the edited form values back through a JRun30PropertyManager. Each display style has a
 * getValues_* renderer, chosen by getValues from a type flag, and a matching setValues_* writer,
 * chosen by setValues with the same flag. The renderer names the form fields (propList, paramN,
 * servletN.*, jdbcN.*, the host rows) that the writer later reads, so both sides must change
 * together. Renderers work in view mode, giving rows with edit pop-up links, or with getAll in
 * edit mode, giving form inputs, blank rows for additions and hidden counts. Writers set or remove
 * keys, collect AdminException messages into one string and call pm.commit() once; an empty result
 * means no errors.
 */
package cydarex.jrun.admin;

import cydarex.jrun.util.OrderedProperties;
import cydarex.jrun.util.RB;

import java.io.IOException;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Every member is static and no field changes after the class loads, so calls share no state; each
 * method works only from its arguments, the request and response, and the property manager passed
 * in.
 */
public class JRunAdminHTML {

	// Properties display type constants
	public static final int STATIC_LIST = 0;
	/**
	 * Each flag selects one renderer in getValues and one writer in setValues, so a page must pass
	 * the same flag when it shows a property set and when it saves it.
	 */
	public static final int NAME_VALUE_PAIR = 1;
	public static final int APP_MAPPING = 2;
	public static final int WEBAPP_SERVLET =3;
	public static final int WEBAPP_SERVLET_PRELOAD = 4;
	/**
	 * Neither switch has a case for this flag: getValues returns an empty string for it and
	 * setValues returns "did nothing".
	 */
	public static final int SERVICE_LIST = 5;
	public static final int JDBC_LIST = 6;
	/**
	 * Kept apart from the consecutive values above; in getValues its case falls into the empty
	 * default after rtn is set, which leaves the result as built.
	 */
	public static final int MULTI_HOME = 10;

	// Constant to indicate pre-load value on servlet properties page
	public static final String PRELOAD_TOKEN = "^";

	//	 **********************************************
	//	 ** Utilities for parameter extraction
	//	 **********************************************

	/**
	 * Return the request parameter specified by name,
	 * re-decoded from ISO-8859-1 with the response's character encoding.
	 */
	public static String getParameterWithEncoding(ServletRequest request, ServletResponse response, String name) {
		// Starts as null, so an exception thrown by getParameter itself also ends in a null
		// return.
		String value = null;
		try {
			value = request.getParameter(name);
			if (value == null)
				return value;
			// The value is taken to have been decoded as ISO-8859-1, which maps each byte to one
			// char, so getBytes recovers the raw bytes and decoding them with the response charset
			// gives the real text: with UTF-8, the bytes C3 A9 arrive as two chars and come back
			// as one é.
			return new String(value.getBytes("ISO-8859-1"), response.getCharacterEncoding());
		} catch (Exception e) {
		}
		// Reached only after an exception: the undecoded value if getParameter succeeded,
		// otherwise null.
		return value;
	}

	/**
	 * Return an array of the request parameters specified by name,
	 * each re-decoded from ISO-8859-1 with the response's character encoding.
	 */
	public static String[] getParameterValuesWithEncoding(ServletRequest request, ServletResponse response, String name) {
		// getParameterValues yields null when the parameter is absent, and that null is returned
		// unchanged.
		String[] values = request.getParameterValues(name);
		if (values != null) {
			for (int i = 0; i < values.length; i++) {
				try {
					// Entries are overwritten in the array obtained from the request, and that
					// same array is returned; an entry whose re-decoding throws keeps its
					// undecoded text while the loop goes on with the next one.
					values[i] = new String(values[i].getBytes("ISO-8859-1"), response.getCharacterEncoding());
				} catch (Exception e) {
				}
			}
			return values;
		}
		return values;
	}

	//	 **********************************************
	//	 ** HTML section heading utilities
	//	 **********************************************

	/**
	 * This method returns the header information for the properties
	 * main frame.  The section name (title) is passed in along with
	 * the description of that section.
	 */
	public static String getSectionHead_and_Description(String title, String desc, String commands, boolean isServerApp) {
		// title and desc go into the table unescaped, so any markup in them is rendered as markup.
		String html = "";
		html = html + "<TABLE CELLSPACING=0 CELLPADDING=0 BORDER=0 WIDTH='100%'>\n";
		html = html + "<TR BGCOLOR='darkGray'>\n";
		html = html + "	<TD WIDTH=3>&nbsp;</TD>\n";
		html = html + "	<TD><DIV ID='sectHead'>"+title+"</DIV></TD>\n";
		// The right-hand cell links to the page's keySearchPopUp JavaScript function, labelled
		// from the JRunAdminHTML.keySearch key.
		html = html + "	<TD ALIGN='right'><A HREF='javascript:keySearchPopUp();' CLASS='contentList'>"+RB.getString(JRunAdminHTML.class, "JRunAdminHTML.keySearch")+"</A>&nbsp;</TD>\n";
		html = html + "</TR>\n";
		html = html + "<TR>\n";
		// A 2-pixel image row stretched to full width draws the rule under the title, and the same
		// row after the description closes the block.
		html = html + "	<TD COLSPAN=3><IMG SRC='/images/blueSquare_2x2.gif' WIDTH='100%' HEIGHT=2></TD>\n";
		html = html + "</TR>\n";
		html = html + "<TR>\n";
		html = html + "	<TD WIDTH=3>&nbsp;</TD>\n";
		html = html + "	<TD COLSPAN=2><DIV ID='sectDesc'>"+desc+"</DIV></TD>\n";
		html = html + "</TR>\n";
		html = html + "<TR>\n";
		html = html + "	<TD COLSPAN=3><IMG SRC='/images/blueSquare_2x2.gif' WIDTH='100%' HEIGHT=2></TD>\n";
		html = html + "</TR>\n";
		html = html + "</TABLE>\n";
		return html;
	}

	/**
	 * This method returns the header infomation for the properties
	 * main fram when viewing/editing metadata
	 */
	public static String getFieldHeading(String fieldTitle, boolean fancy) {
		String html = "";
		// The fancy form draws a bevelled box out of 1-pixel clear.gif images in white, dimGray
		// and black cells around the title, inside a 4-column table; otherwise a single bordered
		// cell holds it. fieldTitle is inserted unescaped in both forms.
		if (fancy) {
			html = html + "<TABLE CELLSPACING=0 CELLPADDING=0 BORDER=0 WIDTH='100%'>\n<TR>\n	<TD COLSPAN=3 BGCOLOR='white'><IMG SRC='/images/clear.gif' WIDTH='100%' HEIGHT=1 BORDER=0></TD>\n	<TD BGCOLOR='black' WIDTH=1><IMG SRC='/images/clear.gif' WIDTH=1 HEIGHT=1 BORDER=0></TD>\n</TR>\n";
			html = html + "<TR>\n";
			html = html + "	<TD BGCOLOR='white' WIDTH=1><IMG SRC='/images/clear.gif' WIDTH=1 HEIGHT='100%' BORDER=0></TD>\n";
			html = html + "	<TD CLASS='field' WIDTH='100%'>&nbsp;"+fieldTitle+"&nbsp;</TD>\n";
			html = html + "	<TD BGCOLOR='dimGray' WIDTH=1><IMG SRC='/images/clear.gif' WIDTH=1 HEIGHT='100%' BORDER=0></TD>\n";
			html = html + "	<TD BGCOLOR='black' WIDTH=1><IMG SRC='/images/clear.gif' WIDTH=1 HEIGHT='100%' BORDER=0></TD>\n";
			html = html + "</TR>\n";
			html = html + "<TR>\n";
			html = html + "	<TD BGCOLOR='white'><IMG SRC='/images/clear.gif' WIDTH=1 HEIGHT=1  BORDER=0></TD>\n";
			html = html + "	<TD COLSPAN=2 BGCOLOR='dimGray'><IMG SRC='/images/clear.gif' WIDTH=100% HEIGHT=1 BORDER=0></TD>\n";
			html = html + "	<TD BGCOLOR='black'><IMG SRC='/images/clear.gif' WIDTH=1 HEIGHT=1 BORDER=0></TD>\n";
			html = html + "</TR>\n";
			html = html + "<TR><TD COLSPAN=4 BGCOLOR='black'><IMG SRC='/images/clear.gif' WIDTH='100%' HEIGHT=1  BORDER=0></TD></TR>\n";
			html = html + "</TABLE>\n";
		}
		else {
			html = html + "<TABLE CELLSPACING=0 CELLPADDING=2 BORDER=1 WIDTH='100%'>\n<TR><TD CLASS='field'>"+fieldTitle+"</TD></TR></TABLE>";
		}
		return html;
	}

	//	 **********************************************
	//	 ** HTML content view display methods
	//	 **********************************************
	/**
	 * This method is called one for each property.  It displays the properties
	 * name, value, and default under headings in a table.
	 */

	public static String getContentHTML(String serverApp, String webappName, String key, String dispName, String value, String def, String propertySet, String removeAdmin) {
		String html = "";
		// Built once and used by both the icon and the name cell. encodeParam percent-encodes
		// quotes, spaces, '#', '&' and similar characters in each value, so none can end the query
		// value, the JavaScript string or the single-quoted HREF early. The '#key' fragment
		// targets the named anchor that getPropertyHTML writes for the same key.
		String link = "javascript:popUp(\"/properties_frames.jsp?jrun_j="+encodeParam(serverApp)+"&jrun_wa="+encodeParam(webappName)+"&jrun_propSet="+encodeParam(propertySet)+"&jrun_a=edit&jrun_p="+encodeParam(key)+"#"+encodeParam(key)+"\");";
		String options ="";
		// Check for classpath
		if (key.toLowerCase().endsWith("_classpath")) {
			// A semicolon-separated classpath becomes a drop-down with one escaped OPTION per
			// entry, so "a.jar;lib/b.jar" gives two options; empty segments are dropped because
			// StringTokenizer skips consecutive delimiters.
			StringTokenizer st = new StringTokenizer(value, ";");
			while (st.hasMoreElements())
				options = options+"<OPTION>"+escapeHtml((String)st.nextElement())+"\n";
			value = "<SELECT CLASS='contentList'>"+options+"</SELECT>";
		}
		// Check for multiple services key
		else if (key.toLowerCase().equals("servlet_services"))
		{
			// Only the prefixes "jcp." and "web." (compared in lower case) rewrite the row: the
			// comma list in value is tested for the service name and shown as on or off, and the
			// default column holds a status label instead. Any other removeAdmin leaves the raw
			// list in place.
			if (removeAdmin.toLowerCase().equals("jcp.")) {
				dispName = RB.getString(JRunAdminHTML.class, "JRunAdminHTML.connectionModule");
				if (getValues_services(value, "jcp", key, false).equals("true"))
					value = "on";
				else
					value = "off";
				def = RB.getString(JRunAdminHTML.class, "JRunAdminHTML.currentStatus");
			}
			else if (removeAdmin.toLowerCase().equals("web.")) {
				dispName = RB.getString(JRunAdminHTML.class, "JRunAdminHTML.jrunWebServer");
				if (getValues_services(value, "web", key, false).equals("true"))
					value = "on";
				else
					value = "off";
				def = RB.getString(JRunAdminHTML.class, "JRunAdminHTML.currentStatus");
			}
		}
		// Every value except a classpath is escaped here. The classpath branch already escaped
		// each entry and turned value into SELECT markup, which must reach the page as markup; the
		// on/off text from the services branch passes through unchanged.
		if (!key.toLowerCase().endsWith("_classpath"))
			value = escapeHtml(value);

		// Four cells per property: the edit icon, the display name (both open the edit pop-up),
		// the current value and the default. dispName and def are written as given.
		html = html + "<TR BGCOLOR='#ffffee'>\n";
		html = html + "<TD ALIGN='center' NOWRAP><A HREF='"+link+"'><IMG SRC='/images/edit.gif' WIDTH=16 HEIGHT=16 BORDER=0></TD>";
		html = html + "<TD NOWRAP><P CLASS='small'>&nbsp;<A HREF='"+link+"'>"+dispName+"</A></P></TD>\n";
		html = html + "<TD NOWRAP><P CLASS='small'>&nbsp;"+value+"</P></TD>\n";
		html = html + "<TD NOWRAP><P CLASS='small'>&nbsp;"+def+"</P></TD>\n";
		html = html + "</TR>\n";

		return html;
	}

	/**
	 * This method displays a property for viewing and editing
	 */

	public static String getPropertyHTML(String fieldTitle, String value, String keyDesc, String defaultValue, String inputType, String openDescKey, String key, String jdbcName, String removeAdmin) {
		String html = "";

		// The box whose key equals openDescKey gets the highlight colour, so that one key stands
		// out among the others on the page.
		String titleBarColor = "#779900"; // default color
		if (openDescKey.equals(key))
			titleBarColor = "#eab729";  // selected color
		// An empty default is shown as the word empty, the same word getValues_staticList
		// substitutes when no default is mapped.
		if (defaultValue.equals(""))
			defaultValue = "empty";

		// Type "d" shows the value as read-only text but still posts it through a hidden input, so
		// setValues_staticList, which re-reads every key in propList, finds a value for it.
		if (inputType.equals("d")) {
			value = escapeHtml(value)+"<INPUT TYPE='hidden' NAME='"+escapeHtml(key)+"' VALUE='"+escapeHtml(value)+"'>";
		}
		// Check for OR multiple services property
		else if (inputType.equals("checkbox"))
		{
			// For servlet_services the box's VALUE is the service name, and the box is checked
			// when that name is in the stored comma list; setValues_services later adds or removes
			// only that name. removeAdmin values other than jcp. and web. leave value as the raw
			// string.
			if (key.toLowerCase().equals("servlet_services")) {
				if (removeAdmin.toLowerCase().equals("jcp.")) {
					fieldTitle = RB.getString(JRunAdminHTML.class, "JRunAdminHTML.connectionModule");
					keyDesc = RB.getString(JRunAdminHTML.class, "JRunAdminHTML.connectionModule.jcpdesc");
					value = getValues_services(value, "jcp", key, true);
					defaultValue = "off (unchecked)";
				}
				else if (removeAdmin.toLowerCase().equals("web.")) {
					fieldTitle = RB.getString(JRunAdminHTML.class, "JRunAdminHTML.jrunWebServer");
					keyDesc = RB.getString(JRunAdminHTML.class, "JRunAdminHTML.connectionModule.webdesc");
					value = getValues_services(value, "web", key, true);
					defaultValue = "on (checked)";
				}
			}
			else {
				String checked = "";
				// A plain checkbox has no VALUE, so a browser posts it as "on" when checked and
				// omits it when unchecked; setValues_staticList maps these to "true" and "false".
				// A stored true or on, in any letter case, shows as checked.
				if (value.toLowerCase().equals("true") || value.toLowerCase().equals("on"))
					checked = " CHECKED";
				value = "<INPUT TYPE='checkbox' NAME='"+escapeHtml(key)+"'"+checked+">";
			}
		}
		// Check for classpath
		else if (key.toLowerCase().endsWith("_classpath")) {
			// The value is edited in a textarea with one escaped entry per line, so "a.jar;b.jar"
			// becomes two lines; on save, setValues_staticList joins the CRLF line breaks back
			// into semicolons. The default is shown as a drop-down of its entries.
			StringTokenizer st = new StringTokenizer(value, ";");
			StringTokenizer def = new StringTokenizer(defaultValue, ";");
			String defOptions = "";
			String option = "";
			while (st.hasMoreElements())
				option = option+escapeHtml((String)st.nextElement())+"\n";
			while (def.hasMoreElements())
				defOptions = defOptions+"<OPTION>"+def.nextElement()+"\n";
			value = "<TEXTAREA NAME='"+escapeHtml(key)+"' CLASS='inputStatic' ROWS=10 COLS=25 WRAP='off'>"+option+"</TEXTAREA>";
			defaultValue = "<SELECT CLASS='contentList'>"+defOptions+"</SELECT>";
		}
		// Check for logging log level
		else if (key.toLowerCase().equals("logging_loglevel")) {
			// Each level gets its own checkbox under the same name, checked when the stored value
			// contains that level name anywhere: "error,debug" checks error and debug. The checked
			// values post as several values of one parameter, which setValues_staticList joins
			// with commas.
			String loglevels[] = { "info","warning","error","debug", "metrics" };
			String checked = "";
			String currValue = "";
			for (int i=0; i < loglevels.length; i++) {
				checked = "";
				if (value.indexOf(loglevels[i]) != -1)
					checked = " CHECKED";
				currValue = currValue + "<TR><TD CLASS='contentList'>&nbsp;"+loglevels[i]+"</TD>\n";
				currValue = currValue + "<TD>&nbsp;<INPUT TYPE='checkbox' NAME='"+escapeHtml(key)+"' VALUE='"+loglevels[i]+"'"+checked+"></TD></TR>\n";
			}
			value = "<TABLE BORDER=0 CELLPADDING=2 CELLSPACING=2 ALIGN='left'>\n" + currValue + "</TABLE>\n";
		}
		else {
			// Any other type, including text_nb and int, gets a single-line text box; validate
			// later checks those two types for blankness only.
			value = "<INPUT CLASS='inputStatic' TYPE='text' NAME='"+escapeHtml(key)+"' VALUE='"+escapeHtml(value)+"' SIZE=20>";
		}
		// The named anchor is what the '#key' fragment in getContentHTML's edit link scrolls to.
		html = html + "<A NAME='"+escapeHtml(key)+"'></A>\n";
		html = html + "<TABLE CELLSPACING=1 CELLPADDING=4 BORDER=0 WIDTH='100%' BGCOLOR='#386427'>\n";
		html = html + "<TR BGCOLOR='"+titleBarColor+"'>\n";
		html = html + "<TD HEIGHT=30 COLSPAN=2 VALIGN=bottom><P CLASS='highlight'>&nbsp;"+fieldTitle+"</P></TD>\n";
		html = html + "</TR>\n";
		html = html + "<TR BGCOLOR='#E1E8C8'>\n";
		html = html + "	<TD WIDTH=190 NOWRAP><p>&nbsp; "+RB.getString(JRunAdminHTML.class, "JRunAdminHTML.Description")+"</p></TD>\n";
		html = html + "	<TD WIDTH='100%'><P>&nbsp; "+RB.getString(JRunAdminHTML.class, "JRunAdminHTML.InputField")+"</P></TD>\n";
		html = html + "</TR>\n";
		html = html + "</TABLE>\n";

		html = html + "<TABLE WIDTH='100%' BORDER=0 CELLSPACING=1 CELLPADDING=10 BGCOLOR='#386427'>\n";
		html = html + "<TR>\n";
		html = html + "<TD WIDTH=190 HEIGHT=200 VALIGN='top' BGCOLOR='#eeeedd' NOWRAP>\n";
		// keyDesc is written as given in the left column, beside the input built above and under
		// the two heading cells of the first table.
		html = html + "<P><BR>"+keyDesc+"</P>\n";
		html = html + "</TD>\n";
		html = html + "<TD WIDTH='100%' VALIGN='top' BGCOLOR='#ffffee'>\n";
		html = html + "<P><BR>"+value+"<BR><BR>\n";
		html = html + "[ "+RB.getString(JRunAdminHTML.class, "JRunAdminHTML.default")+": "+defaultValue+" ]\n";
		html = html + "</TD>\n";
		html = html + "</TR>\n";
		html = html + "</TABLE>\n";

		return html;
	}

	//	 **********************************************
	//	 ** Key list utilities
	//	 **********************************************

	/**
	 * This method handles any keys that are to be excluded from the dislay, as well
	 * as any keys that are to be added to the last viewed list.
	 */

	public static Vector getFinalKeyList(String propertySet, Vector lastKeys, Vector keysToInclude, Vector keysToExclude, JRun30PropertyManager pm) {
		// Delegates in prefix mode; despite its name, lastKeys is used as the list of prefixes.
		return getFinalKeyList(propertySet, lastKeys, keysToInclude, keysToExclude, pm, false);
	}

	/**
	 * Collects keys from the property set for each prefix (or suffix when isSuffix is true),
	 * skipping excluded keys and those ending in .class or .description, then appends
	 * keysToInclude. Nothing removes duplicates, so a key matched by two overlapping prefixes, or
	 * an included key that is also fetched, appears twice. An exception for one prefix is printed
	 * and ends that prefix's loop, while later prefixes still run.
	 */
	public static Vector getFinalKeyList(String propertySet, Vector prefixes, Vector keysToInclude, Vector keysToExclude, JRun30PropertyManager pm, boolean isSuffix) {
		String[] localArray = null;
		Vector finalKeys = new Vector();
		for (int j = 0; j < prefixes.size(); j++) {
			try {
				if (isSuffix)
					localArray = pm.getPropertyKeysBySuffix(propertySet, (String)prefixes.elementAt(j));
				else
					localArray = pm.getPropertyKeys(propertySet, (String)prefixes.elementAt(j));
				// Add each item to the finalKeys list, unless it should be excluded
				for (int i=0; i < localArray.length; i++) {
					// The "pass" and "serial" sets keep every fetched key. With keysToExclude
					// holding servlet.x, the fetched keys servlet.x, servlet.y.class and servlet.z
					// give only servlet.z for a normal set, but all three for "pass".
					if ((!keysToExclude.contains(localArray[i]) && (!localArray[i].endsWith(".class") && !localArray[i].endsWith(".description"))) || (propertySet.equals("pass") || (propertySet.equals("serial"))))
						finalKeys.addElement(localArray[i]);
				}
			} catch (Exception e) { System.out.println("getFinalKeyList error>>"+e.getMessage()); }
		}
		// Add set list
		for (int k = 0; k < keysToInclude.size(); k++) {
			// Included keys go last, after every fetched key, and are not checked against the
			// exclusion list.
			finalKeys.addElement(keysToInclude.elementAt(k));
		}

		return finalKeys;
	}

	//	 **********************************************
	//	 ** Main interface
	//	 **********************************************
	public static String getValues(int typeFlag, Vector keys, String serverApp, String initParam, Dictionary keyMap, Dictionary keyMap_def, JRun30PropertyManager pm, String propertySet, String removeAdmin) throws IOException {
		// Short form for view pages: edit mode off, no request or response, and empty openDescKey
		// and searchString.
		return getValues(typeFlag, keys, serverApp, initParam, keyMap, keyMap_def, pm, propertySet, removeAdmin, false, null, null, "", "");
	}

	public static String getValues(int typeFlag, Vector keys, String serverApp, String initParam, Dictionary keyMap, Dictionary keyMap_def, JRun30PropertyManager pm, String propertySet, String removeAdmin, boolean getAll, HttpServletRequest req, HttpServletResponse res, String openDescKey, String searchString) {
		String rtn = "";

		// STATIC_LIST returns at once because its renderer throws no IOException; every other
		// renderer's IOException becomes the text "Could not read file.". Flags with no case,
		// SERVICE_LIST among them, leave rtn empty.
		switch(typeFlag) {
			case STATIC_LIST:	return getValues_staticList(keys, serverApp, initParam, keyMap, keyMap_def, pm, propertySet, getAll, req, res, openDescKey, searchString, removeAdmin);
			case NAME_VALUE_PAIR:
				try {
					rtn = getValues_pair(keys, serverApp, initParam, pm, propertySet, removeAdmin, getAll);
				} catch (IOException e) {
					// Just in case there is a problem
					rtn = "Could not read file.";
				}
				break;
			case APP_MAPPING:
				try {
					rtn = getValues_appMappings(keys, serverApp, initParam, pm, propertySet, removeAdmin, getAll);
				} catch (IOException e) {
					// Just in case there is a problem
					rtn = "Could not read file.";
				}
			break;
			case WEBAPP_SERVLET:
				try {
					rtn = getValues_webApp_servlet(keys, serverApp, initParam, pm, propertySet, removeAdmin, getAll);
				} catch (IOException e) {
					// Just in case there is a problem
					rtn = "Could not read file.";
				}
				break;
			case JDBC_LIST:
				try {
					rtn = getValues_jdbc(keys, serverApp, initParam, pm, propertySet, removeAdmin, getAll);
				} catch (IOException e) {
					// Just in case there is a problem
					rtn = "Could not read file.";
				}
				break;
			case WEBAPP_SERVLET_PRELOAD:
				try {
					rtn = getValues_webApp_servlet_preLoad(keys, serverApp, initParam, pm, propertySet, removeAdmin, getAll);
				} catch (IOException e) {
					// Just in case there is a problem
					rtn = "Could not read file.";
				}
				break;
			case MULTI_HOME:
				try {
					rtn = getValues_multiHome(keys, serverApp, initParam, pm, propertySet, removeAdmin, getAll);
				} catch (IOException e) {
					// Just in case there is a problem
					rtn = "Could not read file.";
				}
			default:
			break;
		}

		return rtn;
	}

	//	 **********************************************
	//	 ** Details for STATIC property display
	//	 **********************************************

	public static String getValues_staticList(Vector keys, String serverApp, String initParam, Dictionary keyMap, Dictionary keyMap_def, JRun30PropertyManager pm, String propertySet, boolean getAll, HttpServletRequest req, HttpServletResponse res, String openDescKey, String searchString, String removeAdmin) {
		// keyList collects one "key~name~type|" entry per key. In edit mode it is posted as
		// propList, which setValues_staticList and validate parse to learn which fields to read
		// and how.
		String html = "";
		String keyList = "";

		String actionKey = "";
		String thisAction = "";
		String displayName = "";
		String propertyValue = "";
		String def = "";
		String wizardButton = "";

		for (int i=0; i < keys.size(); i++) {
			String tempAction = "hidden";
			String key = (String)keys.elementAt(i);
			// Dots become underscores so the key can serve as a form field and anchor name.
			// setValues_staticList turns every underscore back into a dot, so logging.loglevel
			// posts as logging_loglevel and is saved again as logging.loglevel.
			String newKey = key.replace('.','_');
			propertyValue = pm.getPropertyValue(serverApp,key);
			// keyMap_def supplies the default shown beside the value; a key with no entry there
			// shows "empty".
			def = (String)keyMap_def.get(key);
			if (def == null)
				def = "empty";
			String extraAction = "";
			actionKey = (String)keyMap.get(key);
			displayName = "hidden";
			String keyDesc = "no summary";
			String keyLongDesc = "no description";
			if (actionKey != null) {
				// A keyMap entry reads "display name|summary|long description|input type". Each
				// pass reads four trimmed tokens, so only the last group of four counts. An entry
				// with fewer than four non-empty parts makes nextToken throw
				// NoSuchElementException.
				StringTokenizer st = new StringTokenizer(actionKey, "|");
				while (st.hasMoreTokens()) {
					displayName = st.nextToken().trim();
					keyDesc = st.nextToken().trim();
					keyLongDesc = st.nextToken().trim();
					tempAction = st.nextToken().trim();
				}
				// Edit mode renders the full box with the long description; view mode renders a
				// table row whose last column holds the short summary in place of a default.
				if (getAll) {
					html = html + getPropertyHTML(displayName, propertyValue, keyLongDesc, def, tempAction, openDescKey, newKey, extraAction, removeAdmin);

				}
				else {
					html = html + getContentHTML(serverApp, initParam, newKey, displayName, propertyValue, keyDesc, propertySet, removeAdmin);
				}
			}
			else {
				// A key without a keyMap entry gets no visible row. In edit mode its value is kept
				// in a hidden input, so the save, which writes every key in propList, stores its
				// trimmed value back. Its list entry carries the name and type "hidden".
				if (getAll)
					html = html + "<INPUT TYPE='hidden' NAME='"+escapeHtml(newKey)+"' VALUE='"+escapeHtml(propertyValue)+"'>\n";
			}
			// Format property lists
			thisAction = newKey + "~" + displayName + "~" + tempAction;
			keyList = keyList+thisAction+"|";
		}

		// The connector wizard button appears only for the exact prefix "jcp.", compared
		// case-sensitively here, unlike the lower-cased checks in the row builders.
		if (removeAdmin.equals("jcp.")) {
			wizardButton = "<TD><INPUT TYPE='button' CLASS='buttonsWide' VALUE='&nbsp;&nbsp;"+RB.getString(JRunAdminHTML.class, "JRunAdminHTML.connectWizard")+"&nbsp;&nbsp;' onClick='self.location=\"/jvm/webserver/connectors/index.jsp?jrun_j="+encodeParam(serverApp)+"\";'></TD>\n";
		}
		// Edit mode ends with the hidden propList. View mode ends with an Edit button that opens
		// the same pop-up URL without a key, followed by the wizard button when one was set.
		if (getAll) {
			html = html + "<INPUT TYPE='hidden' NAME='propList' VALUE='"+escapeHtml(keyList)+"'>\n";
		} else {
			html = html + "<TR BGCOLOR='#e1e8c8'><TD COLSPAN=4 ALIGN='left' HEIGHT=35>\n";
			html = html + "<TABLE BORDER=0 CELLPADDING=2 CELLSPACING=0><TR VALIGN='top'>\n";
			html = html + "<TD><INPUT TYPE='button' CLASS='buttons' VALUE='&nbsp;&nbsp; "+RB.getString(JRunAdminHTML.class, "JRunAdminHTML.edit")+" &nbsp;&nbsp;' onClick='popUp(\"/properties_frames.jsp?jrun_j="+encodeParam(serverApp)+"&jrun_wa="+encodeParam(initParam)+"&jrun_propSet="+encodeParam(propertySet)+"&jrun_a=edit\");'>&nbsp;&nbsp;&nbsp;</TD>\n";
			html = html + wizardButton;
			html = html + "</TR></TABLE>";
			html = html + "</TD></TR>";
		}
		return html;
	}

	//	 **********************************************
	//	 ** Details for PAIR property display
	//	 **********************************************

	public static String getValues_pair(Vector keys, String serverApp, String initParam, JRun30PropertyManager pm, String propertySet, String removeAdmin, boolean getAll) throws IOException {
		String html = "";
		int x = 0;
		// Edit mode offers two blank rows for additions, as do the multi-host, mapping, servlet
		// and JDBC renderers.
		int addRows = 2;
		// New properties to store the
		// selected propertyset for add/edit
		OrderedProperties props = new OrderedProperties();

		String keyListLocal = "";
		// Blank rows are inserted first, so they take param0 and param1. Their value cell shows
		// placeholder text from the JRunAdminHTML.addNewVal key, and their empty name keeps
		// setValues_pair from storing them unless a name is typed.
		if (getAll) {
			for (int w=0; w < addRows; w++) {
				props.put("param"+x, "");
				props.put("param"+x+"_val", RB.getString(JRunAdminHTML.class, "JRunAdminHTML.addNewVal"));
				x++;
			}
		}
		for (int i=0; i < keys.size(); i++) {
			String key = (String)keys.elementAt(i);
			String value = pm.getPropertyValue(serverApp,key);
			// a key listed before a save that removed it has no value now
			if (value == null)
				continue;
			// Each stored pair uses two entries: paramN holds the short name and paramN_val the
			// value. N continues after the blank rows, so in edit mode the first real key is
			// param2 and in view mode param0.
			props.put("param"+x+"_val", value);
			// The short name drops removeAdmin from the front, or from the end when removeAdmin
			// begins with a dot and the key ends with it. With "servlet." the key servlet.foo
			// shows as foo; with ".pass" the key bob.pass shows as bob. setValues_pair adds the
			// part back before or after the name, depending on its isSuffix flag.
			if (key.startsWith(removeAdmin))
				key = key.substring(removeAdmin.length(), key.length());
			else if (key.endsWith(removeAdmin) && removeAdmin.startsWith("."))
				key = key.substring(0, key.length() - removeAdmin.length());
			props.put("param"+x, key);
			x++;
		}
		// Rows follow the order that props.keys() yields. Only the paramN entries start a row, and
		// each looks up its paramN_val partner.
		Enumeration enumeration = props.keys();
		while (enumeration.hasMoreElements()) {
			// Display the pair list
			String currAttr = (String)enumeration.nextElement();
			String nextAttr = props.getProperty(currAttr);
			// Set up table entry for name value pair pass list
			if (!currAttr.endsWith("_val")) {
				// Edit rows post paramN, paramN_val and, when ticked, paramN_delete, and paramN is
				// added to the local list so setValues_pair knows which rows exist. View rows link
				// to the edit pop-up with showAdd=true.
				String value = props.getProperty(currAttr+"_val");
				if (getAll) {
					// Set up table entry for passing name/value pair for list of buttons
					html = html + "<TR BGCOLOR='#ffffee'><TD ALIGN=center WIDTH=55><INPUT TYPE='checkbox' NAME='"+currAttr+"_delete'></TD><TD>&nbsp;<INPUT CLASS='inputShort' TYPE='text' NAME='"+currAttr+"' VALUE='"+escapeHtml(nextAttr)+"'></TD>\n";
					html = html + "<TD>&nbsp;<INPUT CLASS='inputShort' TYPE='text' NAME='"+currAttr+"_val' VALUE='"+escapeHtml(value)+"' SIZE=25></TD></TR>\n";
					keyListLocal = keyListLocal+currAttr+"|";
				}
				else
					html = html + "<TR BGCOLOR='#ffffee'>\n<TD ALIGN='center' NOWRAP><A HREF='javascript:popUp(\"/properties_frames.jsp?jrun_j="+encodeParam(serverApp)+"&jrun_wa="+encodeParam(initParam)+"&jrun_propSet="+encodeParam(propertySet)+"&jrun_a=edit&showAdd=true\");'><IMG SRC='/images/edit.gif' WIDTH=16 HEIGHT=16 BORDER=0></A></TD>" +
					"<TD NOWRAP'><P CLASS='small'>&nbsp;<A HREF='javascript:popUp(\"/properties_frames.jsp?jrun_j="+encodeParam(serverApp)+"&jrun_wa="+encodeParam(initParam)+"&jrun_propSet="+encodeParam(propertySet)+"&jrun_a=edit&showAdd=true\");'>"+escapeHtml(nextAttr)+"</A></P></TD>\n" +
					"<TD NOWRAP'><P CLASS='small'>&nbsp;"+escapeHtml(props.getProperty(currAttr+"_val"))+ "</P></TD>\n" +
					"</TR>\n";
			}
		}
		// The hidden propList is emitted only in edit mode, and it holds the generated paramN
		// names, not property keys.
		if (getAll)
			html = html+"<INPUT TYPE='hidden' NAME='propList' VALUE='"+keyListLocal+"'>\n";
		else
			html = html + "<TR BGCOLOR='#e1e8c8'><TD COLSPAN=3 ALIGN='left' HEIGHT=35><INPUT TYPE='button' CLASS='buttons' VALUE='&nbsp;&nbsp; "+RB.getString(JRunAdminHTML.class, "JRunAdminHTML.edit")+" &nbsp;&nbsp;' onClick='popUp(\"/properties_frames.jsp?jrun_j="+encodeParam(serverApp)+"&jrun_wa="+encodeParam(initParam)+"&jrun_propSet="+encodeParam(propertySet)+"&jrun_a=edit\");'></TD></TR>";
		return html;
	}

	//	 **********************************************
	//	 ** Details for MULTIHOME property display
	//	 **********************************************

	public static String getValues_multiHome(Vector keys, String serverApp, String initParam, JRun30PropertyManager pm, String propertySet, String removeAdmin, boolean getAll) throws IOException {
		String html = "";
		int hostcount = 0;
		int addRows = 2;

		// find each multihost
		for (int i=0; i < keys.size(); i++) {
			String key = (String)keys.elementAt(i);
			String value = pm.getPropertyValue(serverApp,key);
			// Only keys of the form jrun.host*.name start a row. The row's field names and its
			// servletdir and loggingdir lookups use removeAdmin plus a running count from 0, so
			// they line up with stored hosts numbered removeAdmin0, removeAdmin1 and so on in key
			// order.
			if (key.startsWith("jrun.host") && key.endsWith(".name")) {
				StringTokenizer st = new StringTokenizer(key, ".");
				st.nextToken();
				st.nextToken();
				if (getAll) {
					// Edit fields are named removeAdmin+N+".name", ".servletdir" and
					// ".loggingdir", with removeAdmin+N+"_delete" for the delete box; with
					// removeAdmin "jrun.host" the first host posts jrun.host0.name.
					html = html + "<TR><TD ALIGN=center WIDTH=55><INPUT TYPE='checkbox' NAME='"+removeAdmin+hostcount+"_delete'></TD>\n";
					html = html + "<TD>&nbsp;<INPUT CLASS='inputShort' TYPE='text' NAME='"+removeAdmin+hostcount+".name' VALUE='"+escapeHtml(value)+"'></TD>\n";
					html = html + "<TD>&nbsp;<INPUT CLASS='inputShort' TYPE='text' NAME='"+removeAdmin+hostcount+".servletdir' VALUE='"+escapeHtml(pm.getPropertyValue(serverApp,removeAdmin+hostcount+".servletdir"))+"'></TD>\n";
					html = html + "<TD>&nbsp;<INPUT CLASS='inputShort' TYPE='text' NAME='"+removeAdmin+hostcount+".loggingdir' VALUE='"+escapeHtml(pm.getPropertyValue(serverApp, removeAdmin+hostcount+".loggingdir"))+"'></TD></TR>\n";
				}
				else {
					html = html + "<TR><TD CLASS='contentList'>&nbsp;<A HREF='javascript:popUp(\"/properties_frames.jsp?jrun_j="+encodeParam(serverApp)+"&jrun_wa="+encodeParam(initParam)+"&jrun_propSet="+encodeParam(propertySet)+"&jrun_a=edit\");'><IMG SRC='/images/props.gif' WIDTH=17 HEIGHT=16 BORDER=0 ALIGN='top'>&nbsp;"+escapeHtml(value)+"</A>&nbsp;</TD>\n";
					html = html + "<TD CLASS='contentList'>&nbsp;"+escapeHtml(pm.getPropertyValue(serverApp,removeAdmin+hostcount+".servletdir"))+"&nbsp;</TD>\n";
					html = html + "<TD CLASS='contentList'>&nbsp;"+escapeHtml(pm.getPropertyValue(serverApp,removeAdmin+hostcount+".loggingdir"))+"&nbsp;</TD></TR>\n";
				}
				hostcount++;
			}
		}
		if (getAll) {
			// add empty rows for new hosts
			for (int w=0; w < addRows; w++) {
				// Each blank row goes in front of what has been built so far and is numbered after
				// the existing hosts, so with one stored host the page lists rows 2, 1, then 0.
				html = "<TR><TD ALIGN=center WIDTH=55><INPUT TYPE='checkbox' NAME='"+removeAdmin+hostcount+"_delete'></TD>\n" +
				"<TD>&nbsp;<INPUT CLASS='inputShort' TYPE='text' NAME='"+removeAdmin+hostcount+".name' VALUE=''></TD>\n" +
				"<TD>&nbsp;<INPUT CLASS='inputShort' TYPE='text' NAME='"+removeAdmin+hostcount+".servletdir' VALUE='"+RB.getString(JRunAdminHTML.class, "JRunAdminHTML.addNewParam")+"'></TD>\n" +
				"<TD>&nbsp;<INPUT CLASS='inputShort' TYPE='text' NAME='"+removeAdmin+hostcount+".loggingdir' VALUE=''></TD></TR>\n" + html;
				hostcount++;
			}
			// The hidden total counts stored plus blank rows. setValues_multiHome reads it back as
			// removeAdmin+"count", which matches this fixed name when removeAdmin is "jrun.host".
			html = html+"<INPUT TYPE='hidden' NAME='jrun.hostcount' VALUE='"+hostcount+"'>\n";
		}
		else
			html = html + "<TR><TD COLSPAN=4 ALIGN='left'><FORM><BR>&nbsp;<INPUT CLASS='button' TYPE='button' VALUE='"+RB.getString(JRunAdminHTML.class, "JRunAdminHTML.edit")+"' onClick='popUp(\"/properties_frames.jsp?jrun_j="+encodeParam(serverApp)+"&jrun_wa="+encodeParam(initParam)+"&jrun_propSet="+encodeParam(propertySet)+"&jrun_a=edit\");'></FORM></TD></TR>";

		return html;
	}



	//	 **********************************************
	//	 ** Details for APP MAPPING property display
	//	 **********************************************

	public static String getValues_appMappings(Vector keys, String serverApp, String initParam, JRun30PropertyManager pm, String propertySet, String removeAdmin, boolean getAll) throws IOException {
		// Set up full response string
		String finalString = "";
		int i = 0;
		int addRows = 2;

		// Webapps a mapping can point to
		String webappsWithMap = "servlet.webapps";
		// The servlet.webapps value is split on commas into trimmed names, offered in every
		// mapping's drop-down; a missing value gives an empty list and so empty drop-downs.
		String[] webappsWithMapArray = getArrayList(pm.getPropertyValue(serverApp,webappsWithMap), ",");

		if (webappsWithMapArray == null)
			webappsWithMapArray = new String[0];

		// Skip the webapp list key itself
		if (keys.indexOf(webappsWithMap) != -1)
			keys.removeElementAt(keys.indexOf(webappsWithMap));


		// num numbers the rows. A key without a value is skipped without taking a number, so rows
		// stay numbered 0 to num-1 for setValues_appMappings. The removal of servlet.webapps above
		// changes the Vector the caller passed in.
		int num = i;
		for (int j=0; j < keys.size(); j++) {
			String webapp = (String)keys.elementAt(j);
			// The key's value is the webapp name that is matched against the drop-down entries; it
			// is trimmed and used to look up name+".rootdir", which is shown as "none?" when
			// absent.
			String name = pm.getPropertyValue(serverApp,webapp);
			if (name == null)
				continue;
			name = name.trim();
			String thisRow = "";
			int len = 0;
			// The prefix is dropped only when present: with removeAdmin "map.", the key map./docs
			// shows as /docs, while a key without the prefix shows whole.
			if (webapp.startsWith(removeAdmin))
				len = removeAdmin.length();
			String shortName = webapp.substring(len, webapp.length());

			String provider = pm.getPropertyValue(serverApp,name+".rootdir");

			if (provider == null)
				provider = "none?";
			provider =provider.trim();
			String webapps = "";
			String selected = "";
			// The stored webapp is pre-selected. If it is not in servlet.webapps, no option is
			// marked and the browser shows the first one.
			for (int r=0; r < webappsWithMapArray.length; r++) {
				selected = "";
				if (name.equals(webappsWithMapArray[r]))
					selected = " SELECTED";
				webapps = webapps+"<OPTION VALUE='"+escapeHtml(webappsWithMapArray[r])+"'"+selected+">"+escapeHtml(webappsWithMapArray[r])+"\n";
			}

			// The drop-down posts as paramN_val next to the paramN text box, and
			// setValues_appMappings turns that pair into removeAdmin+name = webapp.
			String select_mapping = "<SELECT CLASS='inputShort' NAME='param"+num+"_val'>"+webapps+"</SELECT>";
			if (getAll) {

				// Set up table entry for passing name/value pair for the mapping
				thisRow = "<TR BGCOLOR='#ffffee'><TD ALIGN='center'>\n<INPUT TYPE='checkbox' NAME='param"+num+"_delete'></TD>\n";
				thisRow = thisRow + "<TD>&nbsp;<INPUT CLASS='inputShort' TYPE='text' NAME='param"+num+"' VALUE='"+escapeHtml(shortName)+"'></TD>\n";
				thisRow = thisRow + "<TD>&nbsp;"+select_mapping+"</TD>";
				thisRow = thisRow + "</TR>\n";

			}
			else {
				thisRow = thisRow + "<TR BGCOLOR='#ffffee'>\n" +
					"<TD ALIGN='center' NOWRAP><A HREF='javascript:popUp(\"/properties_frames.jsp?jrun_j="+encodeParam(serverApp)+"&jrun_wa="+encodeParam(initParam)+"&jrun_propSet="+encodeParam(propertySet)+"&jrun_a=edit&showAdd=true\");'><IMG SRC='/images/edit.gif' WIDTH=16 HEIGHT=16 BORDER=0></A></TD>" +
					"<TD NOWRAP'><P CLASS='small'>&nbsp;<A HREF='javascript:popUp(\"/properties_frames.jsp?jrun_j="+encodeParam(serverApp)+"&jrun_wa="+encodeParam(initParam)+"&jrun_propSet="+encodeParam(propertySet)+"&jrun_a=edit&showAdd=true\");'>&nbsp;"+escapeHtml(shortName)+"&nbsp;</A></P></TD>\n";
				thisRow = thisRow + "<TD NOWRAP'><P CLASS='small'>&nbsp;"+escapeHtml(name)+"&nbsp;</P></TD>\n";
				thisRow = thisRow + "<TD NOWRAP'><P CLASS='small'>&nbsp;"+escapeHtml(provider)+"&nbsp;</P></TD>\n" +
					"</TR>\n";
			}
			finalString = finalString + thisRow;
			num++;

		}
		// Blank rows take the numbers num and num+1 and are each put in front, so the higher
		// number appears first; their drop-downs list every webapp with none selected.
		if (getAll) {
			// Create rows for user to add new mappings
			for (int m=num; m < (num+addRows); m++) {
				String webappList = "";
				for (int q=0; q < webappsWithMapArray.length; q++)
					webappList = webappList + "<OPTION VALUE='"+escapeHtml(webappsWithMapArray[q])+"'>"+escapeHtml(webappsWithMapArray[q]);
				String select_mapping = "<SELECT CLASS='inputShort' NAME='param"+m+"_val'>"+webappList+"</SELECT>";
				// Set up table entry for passing name/value pair for the mapping
				String thisRow = "<TR BGCOLOR='#ffffee'><TD ALIGN='center' WIDTH=55>\n<INPUT TYPE='checkbox' NAME='param"+m+"_delete'></TD>\n";
				thisRow = thisRow + "<TD>&nbsp;<INPUT CLASS='inputShort' TYPE='text' NAME='param"+m+"' VALUE=''></TD>\n";
				thisRow = thisRow + "<TD>&nbsp;"+select_mapping+"</TD></TR>\n";
				finalString = thisRow+finalString;
			}
			// paramCount tells setValues_appMappings to read rows 0 to num+1; for 3 stored
			// mappings it is 5.
			finalString = finalString+"<INPUT TYPE='hidden' NAME='paramCount' VALUE='"+(num+addRows)+"'>\n";
		}
		else
			finalString = finalString+"<TR BGCOLOR='#e1e8c8'><TD COLSPAN=4 ALIGN='left' HEIGHT=35><INPUT TYPE='button' CLASS='buttons' VALUE='&nbsp;&nbsp; "+RB.getString(JRunAdminHTML.class, "JRunAdminHTML.edit")+" &nbsp;&nbsp;' onClick='popUp(\"/properties_frames.jsp?jrun_j="+encodeParam(serverApp)+"&jrun_wa="+encodeParam(initParam)+"&jrun_propSet="+encodeParam(propertySet)+"&jrun_a=edit\");'></TD></TR>";
		return finalString;
	}
	//	 **********************************************
	//	 ** Details for WEB APP/SERVLET property display
	//	 **********************************************

	public static String getValues_webApp_servlet(Vector keys, String serverApp, String initParam, JRun30PropertyManager pm, String propertySet, String removeAdmin, boolean getAll) throws IOException {
		String finalString = "";
		int num = 0;
		int addRows = 2;

		for (int j=0; j < keys.size(); j++) {
			String subKey = (String)keys.elementAt(j);
			String objName = pm.getPropertyValue(serverApp, subKey);

			// A servlet is recognised by its class key or its JSP key; 14 and 9 are the lengths of
			// ".servlet-class" and ".jsp-file". shortName is the text between removeAdmin and that
			// suffix, and removeAdmin.length() characters are cut from the front whether or not
			// the key starts with removeAdmin.
			if (subKey.endsWith(".servlet-class") || subKey.endsWith(".jsp-file")) {
				int revStrLength = -1;
				String shortName = "";
				if (subKey.endsWith(".servlet-class"))
					revStrLength = 14;
				else if (subKey.endsWith(".jsp-file"))
					revStrLength = 9;
				// With removeAdmin "servlet.", the key servlet.hello.servlet-class gives shortName
				// hello, and the other attributes are read as servlet.hello.description and so on;
				// assignValue turns missing ones into empty strings.
				shortName = subKey.substring(removeAdmin.length(), (subKey.length()-revStrLength));
				String objDesc = assignValue(pm.getPropertyValue(serverApp,removeAdmin+shortName+".description"), "");
				String displayName = assignValue(pm.getPropertyValue(serverApp,removeAdmin+shortName+".display-name"), "");
				String preLoad = assignValue(pm.getPropertyValue(serverApp,removeAdmin+shortName+".load-on-startup"), "");
				String smallGif = assignValue(pm.getPropertyValue(serverApp,removeAdmin+shortName+".small-icon"), "");
				String largeGif = assignValue(pm.getPropertyValue(serverApp,removeAdmin+shortName+".large-icon"), "");
				// Display initparams of servlet properties for each servlet
				Dictionary initParams = pm.getPropertyValues(serverApp,removeAdmin+shortName);
				String allParams = "";
				String allParams_br ="";

				// The Dictionary from getPropertyValues for removeAdmin+shortName is scanned, and
				// only keys that continue with ".init-param." are kept; each becomes a
				// "name=value" line in the textarea, the format setValues_webApp_servlet parses on
				// save.
				Enumeration initEnum = initParams.keys();
				while (initEnum.hasMoreElements()) {
					String initParamsKey = (String)initEnum.nextElement();
					if (initParamsKey.startsWith(removeAdmin+shortName+".init-param.")) {
						// 12 is the length of ".init-param.", so servlet.hello.init-param.debug
						// yields the name debug.
						String initParamsID = initParamsKey.substring(removeAdmin.length()+shortName.length()+12, initParamsKey.length());
						String initParamsValue = pm.getPropertyValue(serverApp,initParamsKey);
						allParams_br = allParams_br+initParamsID+"="+initParamsValue+"<BR>\n"+"&nbsp;";
						allParams = allParams+initParamsID+"="+initParamsValue+"\n";
					}
				}
				String thisRow = "";
				// Edit rows post servletN.name through a hidden input, so a stored servlet's short
				// name cannot be changed here, next to editable class, display name, description,
				// icon and init-param fields.
				if (getAll) {
					// Set up table entry for passing name/value pair for servlet properties
					thisRow = thisRow + "<TR BGCOLOR='#ffffee'>\n<TD ALIGN=center WIDTH=55><INPUT TYPE='checkbox' NAME='servlet"+num+"_delete'></TD>\n"+
						"<INPUT TYPE='hidden' NAME='servlet"+num+".name' VALUE='"+escapeHtml(shortName)+"'>\n"+
						"<TD CLASS='inputShort'>&nbsp;"+escapeHtml(shortName)+"</TD>\n";
					// Servlet objName
					thisRow = thisRow + "<TD>&nbsp;<INPUT CLASS='inputShort' TYPE='text' NAME='servlet"+num+".class' VALUE='"+escapeHtml(objName)+"'></TD>\n";
					// Servlet Display Name
					thisRow = thisRow + "<TD>&nbsp;<INPUT CLASS='inputShort' TYPE='text' NAME='servlet"+num+".display' VALUE='"+escapeHtml(displayName)+"'></TD>\n";
					// Servlet Description
					thisRow = thisRow + "<TD>&nbsp;<INPUT CLASS='inputShort' TYPE='text' NAME='servlet"+num+".desc' VALUE='"+escapeHtml(objDesc)+"'></TD>\n";
					// Small icon
					thisRow = thisRow + "<TD>&nbsp;<INPUT CLASS='inputShort' TYPE='text' NAME='servlet"+num+".sIcon' VALUE='"+escapeHtml(smallGif)+"'></TD>\n";
					// Large icon
					thisRow = thisRow + "<TD>&nbsp;<INPUT CLASS='inputShort' TYPE='text' NAME='servlet"+num+".lIcon' VALUE='"+escapeHtml(largeGif)+"'></TD>\n";
					// Servlet Properties
					thisRow = thisRow + "<TD>&nbsp;<TEXTAREA NAME='servlet"+num+".initParams' COLS=20 ROWS=3 WRAP='off' CLASS='inputShort'>"+escapeHtml(allParams)+"</TEXTAREA></TD>\n";
					thisRow = thisRow + "</TR>\n";

				}
				else {
				  // Check if display name is entered; if so, use it as the name.  If not, use shortName
					String nickName = shortName;
					// View rows show the display name when it is not blank, otherwise the short
					// name, followed by the class or JSP, the load-on-startup value and the
					// description.
					if (!displayName.trim().equals(""))
						nickName = displayName;
					thisRow = thisRow + "<TR BGCOLOR='#ffffee'>\n<TD ALIGN='center' NOWRAP><A HREF='javascript:popUp(\"/properties_frames.jsp?jrun_j="+encodeParam(serverApp)+"&jrun_wa="+encodeParam(initParam)+"&jrun_propSet="+encodeParam(propertySet)+"&jrun_a=edit\");'><IMG SRC='/images/edit.gif' WIDTH=16 HEIGHT=16 BORDER=0></A></TD>" +
					"<TD NOWRAP'><P CLASS='small'>&nbsp;<A HREF='javascript:popUp(\"/properties_frames.jsp?jrun_j="+encodeParam(serverApp)+"&jrun_wa="+encodeParam(initParam)+"&jrun_propSet="+encodeParam(propertySet)+"&jrun_a=edit&showAdd=true\");'>&nbsp;"+escapeHtml(nickName)+"&nbsp;</A></P></TD>\n";
					thisRow = thisRow + "<TD NOWRAP'><P CLASS='small'>&nbsp;"+escapeHtml(objName)+"</P></TD>\n";
					thisRow = thisRow + "<TD NOWRAP'><P CLASS='small'>&nbsp;"+escapeHtml(preLoad)+"</P></TD>\n";
					thisRow = thisRow + "<TD NOWRAP'><P CLASS='small'>&nbsp;"+escapeHtml(objDesc)+"</P></TD>\n";
					thisRow = thisRow + "</TR>\n";

				}
				finalString = finalString + thisRow;
				num++;
			}
		}
		if (getAll) {
			// Blank rows are numbered after the stored servlets and prepended, higher number
			// first. Their class box holds the text "Add new servlet" and their textarea two
			// sample lines, and the row is saved only if a name is entered.
			for (int m=num; m < (num+addRows); m++) {
				String thisRow = "<TR BGCOLOR='#ffffee'><TD ALIGN='center' WIDTH=55><INPUT TYPE='checkbox' NAME='servlet"+m+"_delete'></TD>\n";
				// Servlet objName
				thisRow = thisRow + "<TD>&nbsp;<INPUT CLASS='inputShort' TYPE='text' NAME='servlet"+m+".name' VALUE=''></TD>\n";
				thisRow = thisRow + "<TD>&nbsp;<INPUT CLASS='inputShort' TYPE='text' NAME='servlet"+m+".class' VALUE='Add new servlet'></TD>\n";
				// Servlet Display Name
				thisRow = thisRow + "<TD>&nbsp;<INPUT CLASS='inputShort' TYPE='text' NAME='servlet"+m+".display' VALUE=''></TD>\n";
				// Servlet Description
				thisRow = thisRow + "<TD>&nbsp;<INPUT CLASS='inputShort' TYPE='text' NAME='servlet"+m+".desc' VALUE=''></TD>\n";
				// Small icon
				thisRow = thisRow + "<TD>&nbsp;<INPUT CLASS='inputShort' TYPE='text' NAME='servlet"+m+".sIcon' VALUE=''></TD>\n";
				// Large icon
				thisRow = thisRow + "<TD>&nbsp;<INPUT CLASS='inputShort' TYPE='text' NAME='servlet"+m+".lIcon' VALUE=''></TD>\n";
				// Servlet Properties
				thisRow = thisRow + "<TD>&nbsp;<TEXTAREA NAME='servlet"+m+".initParams' COLS=20 ROWS=3 WRAP='off' CLASS='inputShort'>initParam1=value1\ninitParam2=value2</TEXTAREA></TD>\n";
				thisRow = thisRow + "</TR>\n";
				finalString = thisRow+finalString;
			}
			// servletcount covers stored and blank rows, and setValues_webApp_servlet reads that
			// many row numbers. The view footer adds a second button that opens
			// /jvm/app/servlet_preload.jsp as the property set.
			finalString = finalString+"<INPUT TYPE='hidden' NAME='servletcount' VALUE='"+(num+addRows)+"'>\n";
		}
		else
			finalString = finalString+"<TR BGCOLOR='#e1e8c8'><TD COLSPAN=5 ALIGN='left'>\n" +
				"<TABLE BORDER=0 CELLPADDING=2 CELLSPACING=0><TR VALIGN='top'>\n" +
				"<TD><INPUT TYPE='button' CLASS='buttons' VALUE='"+RB.getString(JRunAdminHTML.class, "JRunAdminHTML.edit")+"' onClick='popUp(\"/properties_frames.jsp?jrun_j="+encodeParam(serverApp)+"&jrun_wa="+encodeParam(initParam)+"&jrun_propSet="+encodeParam(propertySet)+"&jrun_a=edit\");'>&nbsp;&nbsp;&nbsp;</TD>\n" +
				"<TD><INPUT TYPE='button' CLASS='buttonsWide' VALUE='"+RB.getString(JRunAdminHTML.class, "JRunAdminHTML.preLoad")+"' onClick='popUp(\"/properties_frames.jsp?jrun_j="+encodeParam(serverApp)+"&jrun_wa="+encodeParam(initParam)+"&jrun_propSet=/jvm/app/servlet_preload.jsp&jrun_a=edit\");'></TD>\n" +
				"</TR></TABLE>" +
				"</TD></TR>";


		return finalString;
	}

	//	 **********************************************
	//	 ** Details for WEB APP/SERVLET_PRELOAD property display
	//	 **********************************************

	public static String getValues_webApp_servlet_preLoad(Vector keys, String serverApp, String initParam, JRun30PropertyManager pm, String propertySet, String removeAdmin, boolean getAll) throws IOException {

		// List of preloads
		String finalPreLoadList = "";

		// Produces a comma-terminated list of servlet short names, each followed by PRELOAD_TOKEN
		// and its load-on-startup value when that value is not empty: hello with 2 and world with
		// none give "hello^2,world,". An empty key list gives an empty string.
		for (int j=0; j < keys.size(); j++) {
			String subKey = (String)keys.elementAt(j);
			pm.getPropertyValue(serverApp, subKey);
			if (subKey.endsWith(".servlet-class") || subKey.endsWith(".jsp-file")) {
				int revStrLength = -1;
				String shortName = "";
				if (subKey.endsWith(".servlet-class"))
					revStrLength = 14;
				else if (subKey.endsWith(".jsp-file"))
					revStrLength = 9;
				// Short names are cut exactly as in getValues_webApp_servlet, so both lists name
				// servlets the same way, and setValues_webApp_servlet_preLoad can build
				// removeAdmin+name+".load-on-startup" from them.
				shortName = subKey.substring(removeAdmin.length(), (subKey.length()-revStrLength));
				String preLoad = "";
				if (pm.getPropertyValue(serverApp, removeAdmin+shortName+".load-on-startup") == null)
					preLoad = "";
				else
					preLoad = pm.getPropertyValue(serverApp, removeAdmin+shortName+".load-on-startup");
				// A stored "0", which the pre-load writer sets for servlets that are not
				// pre-loaded, is not empty and is therefore listed as name^0.
				if (preLoad.equals(""))
					finalPreLoadList = finalPreLoadList + shortName + ",";
				else
					finalPreLoadList = finalPreLoadList + shortName + PRELOAD_TOKEN + preLoad +",";

			}
		}
		return finalPreLoadList;
	}


	/**
	 * Reports whether curr_value is a member of the comma list value, either as a checkbox named
	 * key with VALUE curr_value (cb true), checked when present, or as the string "true" or
	 * "false". For "web,jcp", jcp matches by the end test and web by the "web," test; for "jcp"
	 * alone the exact test matches.
	 */
	private static String getValues_services(String value, String curr_value, String key, boolean cb) {
		String html = "";
		String checked = "";
		boolean isChecked = false;
		// Checkbox
		if ((value.equals(curr_value)) || (value.indexOf(curr_value+",") != -1) || (value.endsWith(","+curr_value))) {
			checked = " CHECKED";
			isChecked = true;
		}
		if (cb)
			html = html + "<INPUT TYPE='checkbox' NAME='"+key+"' VALUE='"+curr_value+"'"+checked+">\n";
		else
			html = html + isChecked;
		return html;

	}

	//	 **********************************************
	//	 ** Details for JDBC property display
	//	 **********************************************

	public static String getValues_jdbc(Vector keys, String serverApp, String initParam, JRun30PropertyManager pm, String propertySet, String removeAdmin, boolean getAll) throws IOException {
		String finalString = "";
		int num = 0;
		int addRows = 2;

		for (int j=0; j < keys.size(); j++) {
			String subKey = (String)keys.elementAt(j);
			String objName = pm.getPropertyValue(serverApp, subKey);

			// A datasource is recognised by its driver key; 7 is the length of ".driver", so with
			// removeAdmin "jdbc." the key jdbc.db1.driver gives shortName db1.
			if (subKey.endsWith(".driver")) {
				String shortName = subKey.substring(removeAdmin.length(), subKey.length()-7);
				String objDesc = assignValue(pm.getPropertyValue(serverApp, removeAdmin+shortName+".description"), "");
				String url = assignValue(pm.getPropertyValue(serverApp, removeAdmin+shortName+".url"), "");
				String displayName = assignValue(pm.getPropertyValue(serverApp, removeAdmin+shortName+".display-name"), "");
				String pooling = assignValue(pm.getPropertyValue(serverApp, removeAdmin+shortName+".pooling"), "");
				String timeout = assignValue(pm.getPropertyValue(serverApp, removeAdmin+shortName+".timeout"), "");
				String interval = assignValue(pm.getPropertyValue(serverApp, removeAdmin+shortName+".interval"), "");
				String user = assignValue(pm.getPropertyValue(serverApp, removeAdmin+shortName+".param.user"), "");
				String password = assignValue(pm.getPropertyValue(serverApp, removeAdmin+shortName+".param.password"), "");

				// Display rest of parameters of JDBC properties for each
				Dictionary initParams = pm.getPropertyValues(serverApp, removeAdmin+shortName);
				String allParams = "";
				String allParams_br ="";

				Enumeration initEnum = initParams.keys();
				while (initEnum.hasMoreElements()) {
					String initParamsKey = (String)initEnum.nextElement();
					// Vendor parameters are the keys under removeAdmin+shortName+".param." other
					// than user and password, which have their own fields. 7 is the length of
					// ".param.", so jdbc.db1.param.maxConn yields maxConn, shown as a
					// "maxConn=value" line.
					if (initParamsKey.startsWith(removeAdmin+shortName+".param.") && !initParamsKey.equals(removeAdmin+shortName+".param.user") && !initParamsKey.equals(removeAdmin+shortName+".param.password")) {
						String initParamsID = initParamsKey.substring(removeAdmin.length()+shortName.length()+7, initParamsKey.length());
						String initParamsValue = pm.getPropertyValue(serverApp, initParamsKey);
						allParams_br = allParams_br + initParamsID + "=" + initParamsValue+"<BR>\n" + "&nbsp;";
						allParams = allParams + initParamsID + "=" + initParamsValue +"\n";
					}
				}
				String thisRow = "";
				if (getAll) {
					String pchecked = "";
					// Pooling is checked only for the exact trimmed text true; an unchecked box
					// posts nothing, which setValues_jdbc stores as false.
					if (pooling.trim().equals("true"))
						pchecked = " CHECKED";
					// Set up table entry for passing name/value pair for datasource properties
					thisRow = "<TR BGCOLOR='#ffffee'>\n<TD ALIGN=center WIDTH=55><INPUT TYPE='checkbox' NAME='jdbc"+num+"_delete'></TD>\n"+
						"<TD CLASS='inputShort'><INPUT TYPE='hidden' NAME='jdbc"+num+".name' VALUE='"+escapeHtml(shortName)+"'>&nbsp;"+escapeHtml(shortName)+"</TD>\n"+
						//						 Display Name
						"<TD>&nbsp;<INPUT CLASS='inputShort' TYPE='text' NAME='jdbc"+num+".display' VALUE='"+escapeHtml(displayName)+"'></TD>\n"+
						//Jdbc objName
						"<TD>&nbsp;<INPUT CLASS='inputShort' TYPE='text' NAME='jdbc"+num+".driver' VALUE='"+escapeHtml(objName)+"'></TD>\n"+
						// URL
						"<TD>&nbsp;<INPUT CLASS='inputShort' TYPE='text' NAME='jdbc"+num+".url' VALUE='"+escapeHtml(url)+"'></TD>\n"+
						// Description
						"<TD>&nbsp;<INPUT CLASS='inputShort' TYPE='text' NAME='jdbc"+num+".desc' VALUE='"+escapeHtml(objDesc)+"'></TD>\n"+
						// Pooling
						"<TD>&nbsp;<INPUT TYPE='checkbox' NAME='jdbc"+num+".pooling'"+pchecked+"></TD>\n"+
						// timeout
						"<TD>&nbsp;<INPUT CLASS='inputShort' TYPE='text' NAME='jdbc"+num+".timeout' VALUE='"+escapeHtml(timeout)+"'></TD>\n"+
						// Interval
						"<TD>&nbsp;<INPUT CLASS='inputShort' TYPE='text' NAME='jdbc"+num+".interval' VALUE='"+escapeHtml(interval)+"'></TD>\n"+
						//User
						"<TD>&nbsp;<INPUT CLASS='inputShort' TYPE='text' NAME='jdbc"+num+".user' VALUE='"+escapeHtml(user)+"'></TD>\n"+
						//Password
						"<TD>&nbsp;<INPUT CLASS='inputShort' TYPE='text' NAME='jdbc"+num+".password' VALUE='"+escapeHtml(password)+"'></TD>\n"+
						//Vendor Specific Parameters
						"<TD>&nbsp;<TEXTAREA NAME='jdbc"+num+".vendorParams' COLS=20 ROWS=3 WRAP='off' CLASS='inputShort'>"+escapeHtml(allParams)+"</TEXTAREA></TD>\n"+
						"</TR>\n";

				} else {
				// Check if display name is entered; if so, use it as the name.  If not, use shortName
					String nickName = shortName;
					// View rows show the display name when it is not blank, and add a test button
					// that loads jdbcTest.jsp with the datasource name into the frame
					// top.adminHeader.
					if (!displayName.trim().equals(""))
						nickName = displayName;
					thisRow = "<TR BGCOLOR='#ffffee'>\n<TD ALIGN='center' NOWRAP><A HREF='javascript:popUp(\"/properties_frames.jsp?jrun_j="+encodeParam(serverApp)+"&jrun_wa="+encodeParam(initParam)+"&jrun_propSet="+encodeParam(propertySet)+"&jrun_a=edit\");'><IMG SRC='/images/edit.gif' WIDTH=16 HEIGHT=16 BORDER=0></A></TD>" +
					"<TD NOWRAP><P CLASS='small'>&nbsp;<A HREF='javascript:popUp(\"/properties_frames.jsp?jrun_j="+encodeParam(serverApp)+"&jrun_wa="+encodeParam(initParam)+"&jrun_propSet="+encodeParam(propertySet)+"&jrun_a=edit&showAdd=true\");'>&nbsp;"+escapeHtml(nickName)+"&nbsp;</A></P></TD>\n" +
					"<TD NOWRAP><P CLASS='small'>&nbsp;"+escapeHtml(objName)+"</P></TD>\n" +
					"<TD NOWRAP><P CLASS='small'>&nbsp;"+escapeHtml(url)+"</P></TD>\n" +
					"<TD NOWRAP><P CLASS='small'>&nbsp;"+escapeHtml(objDesc)+"</P></TD>\n" +
					"<TD NOWRAP>&nbsp;<INPUT TYPE='button' CLASS='buttons' VALUE='&nbsp;&nbsp;test&nbsp;&nbsp;' onClick='top.adminHeader.location=\"/jvm/jdbcTest.jsp?jrun_j="+encodeParam(serverApp)+"&jdbc_src="+encodeParam(shortName)+"\"'></TD>\n" +
					"</TR>\n";
				}
				finalString = finalString + thisRow;
				num++;
			}
		}
		if (getAll) {
			// Blank rows numbered num and num+1 go in front, higher number first, with the display
			// field pre-filled from the JRunAdminHTML.addDatasource key; jdbcCount then covers
			// every row for setValues_jdbc.
			for (int m=num; m < (num+addRows); m++) {
				String thisRow= "<TR BGCOLOR='#ffffee'><TD ALIGN=center WIDTH=55><INPUT TYPE='checkbox' NAME='jdbc"+m+"_delete'></TD>\n"+
					"<TD>&nbsp;<INPUT CLASS='inputShort' TYPE='text' NAME='jdbc"+m+".name'></TD>\n"+
					// Display Name
					"<TD>&nbsp;<INPUT CLASS='inputShort' TYPE='text' NAME='jdbc"+m+".display' VALUE='"+RB.getString(JRunAdminHTML.class, "JRunAdminHTML.addDatasource")+"'></TD>\n"+
					// Driver class
					"<TD>&nbsp;<INPUT CLASS='inputShort' TYPE='text' NAME='jdbc"+m+".driver'></TD>\n"+
					// URL
					"<TD>&nbsp;<INPUT CLASS='inputShort' TYPE='text' NAME='jdbc"+m+".url'></TD>\n"+
					// Desc
					"<TD>&nbsp;<INPUT CLASS='inputShort' TYPE='text' NAME='jdbc"+m+".desc'></TD>\n"+
					// Pooling
					"<TD>&nbsp;<INPUT TYPE='checkbox' NAME='jdbc"+m+".pooling'></TD>\n"+
					// timeout
					"<TD>&nbsp;<INPUT CLASS='inputShort' TYPE='text' NAME='jdbc"+m+".timeout'></TD>\n"+
					// Interval
					"<TD>&nbsp;<INPUT CLASS='inputShort' TYPE='text' NAME='jdbc"+m+".interval'></TD>\n"+
					//User
					"<TD>&nbsp;<INPUT CLASS='inputShort' TYPE='text' NAME='jdbc"+m+".user'></TD>\n"+
					//Password
					"<TD>&nbsp;<INPUT CLASS='inputShort' TYPE='text' NAME='jdbc"+m+".password'></TD>\n"+
					//Vendor Specific Parameters
					"<TD>&nbsp;<TEXTAREA NAME='jdbc"+m+".vendorParams' COLS=20 ROWS=3 WRAP='off' CLASS='inputShort'></TEXTAREA></TD>\n"+
					"</TR>\n";
				finalString = thisRow+finalString;
			}
			finalString = finalString+"<INPUT TYPE='hidden' NAME='jdbcCount' VALUE='"+(num+addRows)+"'>\n";
		} else {
			// In view mode the "jdbc." set gets an Add button that moves this frame to
			// jdbc/index.jsp with jrun_a=add; any other prefix gets the usual Edit pop-up.
			if(removeAdmin.equals("jdbc.")) {
				finalString = finalString+"<TR BGCOLOR='#ffffee'><TD COLSPAN=6 ALIGN='left'><INPUT TYPE='button' CLASS='buttons' VALUE='&nbsp;&nbsp;"+RB.getString(JRunAdminHTML.class, "JRunAdminHTML.add")+"&nbsp;&nbsp;' onClick='self.location=\"jdbc/index.jsp?jrun_j="+encodeParam(serverApp)+"&jrun_wa="+encodeParam(initParam)+"&jrun_propSet="+encodeParam(propertySet)+"&jrun_a=add\";'>&nbsp;&nbsp;&nbsp;</TD></TR>";
			} else {
				finalString = finalString+"<TR BGCOLOR='#ffffee'><TD COLSPAN=6 ALIGN='left'><INPUT TYPE='button' CLASS='buttons' VALUE='&nbsp;&nbsp;"+RB.getString(JRunAdminHTML.class, "JRunAdminHTML.edit")+"&nbsp;&nbsp;' onClick='popUp(\"/properties_frames.jsp?jrun_j="+encodeParam(serverApp)+"&jrun_wa="+encodeParam(initParam)+"&jrun_propSet="+encodeParam(propertySet)+"&jrun_a=edit\");'>&nbsp;&nbsp;&nbsp;</TD></TR>";
			}
		}
		return finalString;
	}
	//	 **********************************************
	//	 ** Generic utility method used in modifying
	//	 ** property values in the actual files.
	//	 **********************************************
	public static String setValues(int typeFlag, String serverApp, String initParam, JRun30PropertyManager pm, String removeAdmin, HttpServletRequest req, HttpServletResponse res, boolean doesUseSuffix) {
		// Chooses the writer for the flag, and doesUseSuffix reaches only setValues_pair. Each
		// writer returns its collected error messages, empty when every step succeeded; a flag
		// with no writer returns "did nothing".
		switch(typeFlag) {
			case STATIC_LIST:	return setValues_staticList(serverApp, initParam, pm, req, res, removeAdmin);
			case NAME_VALUE_PAIR: return setValues_pair(serverApp, initParam, pm, removeAdmin, req, res, doesUseSuffix);
			case APP_MAPPING: return setValues_appMappings(serverApp, initParam, pm, removeAdmin, req, res);
			case WEBAPP_SERVLET: return setValues_webApp_servlet(serverApp, initParam, pm, removeAdmin, req, res);
			case WEBAPP_SERVLET_PRELOAD: return setValues_webApp_servlet_preLoad(serverApp, initParam, pm, removeAdmin, req, res);
			case JDBC_LIST: return setValues_jdbc(serverApp, initParam, pm, removeAdmin, req, res);
			case MULTI_HOME: return setValues_multiHome(serverApp, initParam, pm, removeAdmin, req, res);
			default:
				return "did nothing";
		}
	}

	//	 **********************************************
	//	 ** Details for STATIC property updates
	//	 **********************************************
	public static String setValues_staticList(String serverApp, String initParam, JRun30PropertyManager pm, HttpServletRequest req, HttpServletResponse res, String removeAdmin) {
		// Rewrites every key listed in propList from the posted form, turning each field back into
		// a stored value according to its type, then commits once.
		String option = "";
		String fitem2 = "";
		String v_name = "";
		String v_type = "";
		String errors = "";
		String key = "";
		OrderedProperties removePairs = new OrderedProperties();

		// getParameter with encoding for none latin langs
		String propList = getParameterWithEncoding(req, res, "propList");

		 // propList must be present: a null from getParameterWithEncoding makes the
		 // StringTokenizer constructor throw NullPointerException.
		 Enumeration enumeration = new StringTokenizer(propList, "|");
		String keyInfo = "";
		while (enumeration.hasMoreElements()) {
			keyInfo = (String)enumeration.nextElement();
			// Each entry reads "key~name~type". As in the keyMap parse, the loop keeps the last
			// three tokens and throws NoSuchElementException when fewer than three remain, and
			// StringTokenizer drops empty parts, so no part may be empty.
			StringTokenizer info = new StringTokenizer(keyInfo, "~");
			key = "";
			v_type = "";
			fitem2 = "";
			while (info.hasMoreTokens()) {
				key = info.nextToken();
				v_name = info.nextToken();
				v_type = info.nextToken();
			}
			if (key.endsWith("_classpath")) {
				// A textarea posts its line breaks as CRLF, so "a.jar\r\nb.jar" is stored as
				// a.jar;b.jar. The trim runs before the replacement, so a trailing blank line
				// leaves no trailing semicolon.
				option = getParameterWithEncoding(req, res, key).trim();
				// Check for return characters left by text area
				option = searchAndReplace(option, "\r\n", ";");
				fitem2 = option;
			}
			// Check to set property or remove if necessary
			else if (key.equals("servlet_services")) {
				// The box is posted with the service name only when checked; setValues_services
				// adds or removes just that name within the current servlet.services list and
				// leaves the other services as they are.
				option = getParameterWithEncoding(req, res, key);
				// Get string to holda new value based on set/unset in database
				fitem2 = setValues_services(option, removeAdmin,pm.getPropertyValue(serverApp,"servlet.services"));
			}
			// Check for logging value
			else if (key.equals("logging_loglevel")) {
				// Read without re-decoding, since the values are the fixed ASCII level names.
				// Checking error and debug gives "error,debug,"; nothing checked gives an empty
				// string.
				String[] selectedItems = ((ServletRequest)req).getParameterValues(key);
				if (selectedItems != null)
					for (int b=0; b < selectedItems.length; b++)
						fitem2 = fitem2 + selectedItems[b] + ",";
			}
			// Check for a checkbox value of "on"
			else if (getParameterWithEncoding(req, res, key) == null && v_type.equals("checkbox"))
				fitem2 = "false";
			else if (getParameterWithEncoding(req, res, key).equals("on") && v_type.equals("checkbox"))
				fitem2 = "true";
			else
				fitem2 = getParameterWithEncoding(req, res, key).trim();

			// The checkbox tests above turn an absent box into false and a posted "on" into true;
			// every other type takes the trimmed posted text and must be present, because a
			// missing parameter there throws NullPointerException. Underscores then become dots to
			// give the stored key, reversing getValues_staticList.
			String g_name = key.replace('_','.');
			//		 try and set and then commit otherwise handle any error
			try {
				// A failure on one key is recorded and the loop continues with the next, so the
				// commit below still runs for the keys that were set.
				pm.setPropertyValue(serverApp,g_name,fitem2);

			} catch (AdminException e) {
				errors = errors+e.getMessage();
			}

		}
		// Committed once after the loop, even when some keys failed; a commit failure adds its
		// message to the result.
		try {
			pm.commit();

		} catch (AdminException e) {
			errors = errors+e.getMessage();
		}
		return(errors);
	}
	// ********************************************
	// Details for NAME/VALUE property updates
	// ********************************************
	public static String setValues_pair(String serverApp, String initParam, JRun30PropertyManager pm, String removeAdmin, HttpServletRequest req, HttpServletResponse res, boolean isSuffix) {

		String errors = "";

		// Every key with the removeAdmin prefix (or suffix when isSuffix) is removed first, so the
		// set is rebuilt from the form alone and a pair missing from propList disappears. If that
		// clearing fails, the method returns its message before reading the form or committing.
		try {
			removeKeySet(serverApp, removeAdmin, pm, isSuffix);
		} catch (AdminException e) {
			return e.getMessage();
		}

		String fitem = "";
		String fitem2 = "";

		// getParameter with encoding for none latin langs
		String propList = getParameterWithEncoding(req, res, "propList");
		// propList holds the generated paramN names written by getValues_pair in edit mode; each
		// name leads to its paramN, paramN_val and paramN_delete fields.
		Enumeration enumeration = new StringTokenizer(propList, "|");
		while (enumeration.hasMoreElements()) {
			String paramName = (String)enumeration.nextElement();
			fitem = getParameterWithEncoding(req, res, paramName);
			// A row with a non-blank name and no ticked delete box is stored as removeAdmin+name,
			// or as name+removeAdmin in suffix mode: with prefix "servlet.", the row foo=bar
			// becomes servlet.foo=bar. Any other row removes that key instead.
			fitem2 = getParameterWithEncoding(req, res, paramName+"_val");
			// Add valid pairs to server and set if not to be deleted
			if (!fitem.trim().equals("") && getParameterWithEncoding(req, res, paramName+"_delete") ==null) {
				try {
					// If pass list, use suffix
					if (isSuffix)
						pm.setPropertyValue(serverApp,fitem+removeAdmin,fitem2);
					else
						pm.setPropertyValue(serverApp,removeAdmin+fitem,fitem2);
				} catch (AdminException e) {
					errors = errors+e.getMessage();
				}
			} else {
				try {
					if (isSuffix)
						pm.removePropertyValue(serverApp,fitem+removeAdmin);
					else
						pm.removePropertyValue(serverApp,removeAdmin+fitem);

				} catch (AdminException e) {
					errors = errors+e.getMessage();
				}
			}
		}
		try {
			pm.commit();

		} catch (AdminException e) {
			errors = errors+e.getMessage();
		}
		return(errors);
	}

	// ************************************************
	// Details for MULTIHOME property updates
	// ************************************************
	public static String setValues_multiHome(String serverApp, String initParam, JRun30PropertyManager pm, String removeAdmin, HttpServletRequest req, HttpServletResponse res) {
		String errors = "";
		String fitem = "";
		int hostcount = 0;
		// The row total comes from the hidden removeAdmin+"count" field; a missing or non-numeric
		// value makes Integer.parseInt throw NumberFormatException before anything changes.
		int numhosts = Integer.parseInt(getParameterWithEncoding(req, res, removeAdmin+"count"));
		OrderedProperties removePairs = new OrderedProperties();
		// getParameter with encoding for none latin langs
		for (int i=0; i < numhosts; i++) {
			// Rows are read by their form number i but stored under hostcount, which grows only
			// for kept rows, so kept hosts are renumbered without gaps: if rows 0 and 2 are kept
			// and row 1 is deleted, they are stored as hosts 0 and 1.
			fitem = getParameterWithEncoding(req, res, removeAdmin+i+".name");
			// Add valid pairs to server and set if not to be deleted
			if (!fitem.trim().equals("") && getParameterWithEncoding(req, res, removeAdmin+i+"_delete") ==null) {
				try {
					pm.setPropertyValue(serverApp,removeAdmin+hostcount+".name",fitem);
					pm.setPropertyValue(serverApp,removeAdmin+hostcount+".servletdir",getParameterWithEncoding(req, res, removeAdmin+i+".servletdir"));
					pm.setPropertyValue(serverApp,removeAdmin+hostcount+".loggingdir",getParameterWithEncoding(req, res, removeAdmin+i+".loggingdir"));
					// Counted only after all three writes succeed; after a failure hostcount stays
					// the same, so the next kept row reuses that number.
					hostcount++;
				} catch (AdminException e) {
					errors = errors+e.getMessage();
				}
			} else {
				try {
					// A deleted or blank row removes the three keys at the current compacted
					// number hostcount, which is the slot the next kept row would take.
					pm.removePropertyValue(serverApp,removeAdmin+hostcount+".name");
					pm.removePropertyValue(serverApp,removeAdmin+hostcount+".servletdir");
					pm.removePropertyValue(serverApp,removeAdmin+hostcount+".loggingdir");

				} catch (AdminException e) {
					errors = errors+e.getMessage();
				}
			}
		}
		// Update current host amount
		try {
			// The stored count becomes the number of kept rows, 2 in the example above, whatever
			// the form total was.
			pm.setPropertyValue(serverApp,removeAdmin+"count",hostcount+"");

		} catch (AdminException e) {
			errors = errors+e.getMessage();
		}
		try {
			pm.commit();
		} catch (AdminException e) {
			errors = errors+e.getMessage();
		}
		return(errors);
	}
	//	 **********************************************
	//	 ** Details for APP MAPPING property updates
	//	 **********************************************

	public static String setValues_appMappings(String serverApp, String initParam, JRun30PropertyManager pm, String removeAdmin, HttpServletRequest req, HttpServletResponse res) {
		// Additional variable declarations
		String errors = "";
		String fitem = "";
		String fitem2 = "";
		// paramCount, written by getValues_appMappings, gives the number of rows to read; a
		// missing or non-numeric value throws NumberFormatException.
		int numparams = Integer.parseInt(getParameterWithEncoding(req, res, "paramCount"));
		OrderedProperties removePairs = new OrderedProperties();
		// getParameter with encoding for none latin langs
		for (int i=0; i < numparams; i++) {
			fitem = getParameterWithEncoding(req, res, "param"+i);
			// A kept row stores removeAdmin+name with the webapp chosen in paramN_val, so with
			// removeAdmin "map." the name /docs and the webapp docs give map./docs=docs; a ticked
			// or blank row removes removeAdmin+name.
			if (!fitem.trim().equals("") && getParameterWithEncoding(req, res, "param"+i+"_delete") == null) {
				try {
					fitem2 = getParameterWithEncoding(req, res, "param"+i+"_val");
					pm.setPropertyValue(serverApp,removeAdmin+fitem,fitem2);
				} catch (AdminException e) {
					errors = errors+e.getMessage();
				}
			} else {
				try {
					pm.removePropertyValue(serverApp,removeAdmin+fitem);
				} catch (AdminException e) {
					errors = errors+e.getMessage();
				}
			}
		}
		try {
			pm.commit();
		} catch (AdminException e) {
			errors = errors+e.getMessage();
		}
		return(errors);
	}


	//	 **********************************************
	//	 ** Details for webapp/servlet property updates
	//	 **********************************************

	public static String setValues_webApp_servlet(String serverApp, String initParam, JRun30PropertyManager pm, String removeAdmin, HttpServletRequest req, HttpServletResponse res) {
		// Additional variable declarations
		String errors = "";
		String fitem = "";
		String fitem2 = "";
		String displayName = "";
		String servletD = "";
		String smallIcon = "";
		String largeIcon = "";
		String allParams = "";
		String initParamValue = "";

		// Determine number of servlet items to add/store
		int numservlets = Integer.parseInt(getParameterWithEncoding(req, res, "servletcount"));
		OrderedProperties removePairs = new OrderedProperties();

		// Loop through the servlets and store or remove each one
		for (int i=0; i < numservlets; i++) {
			// Row N is read from its servletN.* fields. Stored rows post their existing name
			// through a hidden input, and blank rows supply a new one.
			fitem = getParameterWithEncoding(req, res, "servlet"+i+".name");
			if (!fitem.trim().equals("") && getParameterWithEncoding(req, res, "servlet"+i+"_delete") ==null) {

				try {

					// Assign new gotten values

					fitem2 = getParameterWithEncoding(req, res, "servlet"+i+".class");
					displayName = getParameterWithEncoding(req, res, "servlet"+i+".display");
					servletD = getParameterWithEncoding(req, res, "servlet"+i+".desc");
					smallIcon = getParameterWithEncoding(req, res, "servlet"+i+".sIcon");
					largeIcon = getParameterWithEncoding(req, res, "servlet"+i+".lIcon");
					allParams = getParameterWithEncoding(req, res, "servlet"+i+".initParams");

					// Split on carriage returns
					StringTokenizer st = new StringTokenizer(allParams, "\r\n");

					// Delete all initparams
					Dictionary initParams = pm.getPropertyValues(serverApp,removeAdmin+fitem+".init-param.");
					// Existing init params are removed before the textarea is parsed, so a
					// parameter whose line was deleted is gone after the save.
					Enumeration initEnum = initParams.keys();
					while (initEnum.hasMoreElements())
						pm.removePropertyValue(serverApp,(String)initEnum.nextElement());

					String paramName = "";
					// The StringTokenizer splits on CR and on LF separately, so blank lines
					// produce no token and are skipped.
					while (st.hasMoreElements()){
						paramName = (String)st.nextElement();
						// Only lines containing '=' are stored. Each line is split into name and
						// value at its first '='.
						int sepIndex = paramName.indexOf("=");
						// "url=a=b" stores url with the value a=b. "=x" and "a=" both pass this
						// test and give an empty name or an empty value, whereas setValues_jdbc
						// skips such lines.
						if (sepIndex != -1) {
							initParamValue = paramName.substring(sepIndex+1);
							paramName = paramName.substring(0, sepIndex);
							pm.setPropertyValue(serverApp,removeAdmin+fitem+".init-param."+paramName,initParamValue);
						}
					}
					// A class entry ending in .jsp is saved as the jsp-file key and any
					// servlet-class key is removed, otherwise the reverse. The servlet keeps one
					// of the two keys, so getValues_webApp_servlet, which starts a row at either
					// suffix, lists it once.
					if (fitem2.endsWith(".jsp")) {
						pm.removePropertyValue(serverApp,removeAdmin+fitem+".servlet-class");
						pm.setPropertyValue(serverApp,removeAdmin+fitem+".jsp-file",fitem2);
					}
					else {
						pm.removePropertyValue(serverApp,removeAdmin+fitem+".jsp-file");
						pm.setPropertyValue(serverApp,removeAdmin+fitem+".servlet-class",fitem2);
					}

					// These attributes are written even when empty. load-on-startup is not touched
					// here; only the pre-load writer sets it.
					pm.setPropertyValue(serverApp,removeAdmin+fitem+".display-name",displayName);
					pm.setPropertyValue(serverApp,removeAdmin+fitem+".description",servletD);
					pm.setPropertyValue(serverApp,removeAdmin+fitem+".small-icon",smallIcon);
					pm.setPropertyValue(serverApp,removeAdmin+fitem+".large-icon",largeIcon);
				} catch (AdminException e) {
					errors = errors+e.getMessage();
				}
			} else {
				try {
					// A deleted or blank row removes every key that begins with
					// removeAdmin+name+".", so the class, attributes and init params go together;
					// with the trailing dot, the prefix for servlet ab is not a prefix of servlet
					// abc's keys.
					removeKeySet(serverApp,removeAdmin+fitem+".", pm);

					} catch (AdminException e) {
						errors = errors+e.getMessage();
				}
			}
		}

		try {
			pm.commit();
		} catch (AdminException e) {
			errors = errors+e.getMessage();
		}
		return(errors);
	}

	//	 **********************************************
	//	 ** Details for WEB APP/SERVLET_PRELOAD property updates
	//	 **********************************************

	public static String setValues_webApp_servlet_preLoad(String serverApp, String initParam, JRun30PropertyManager pm, String removeAdmin, HttpServletRequest req, HttpServletResponse res) {
		String errors = "";
		// Numbering starts at 1 and follows the order in which the preLoad values were posted:
		// preLoad a, b and nonLoad c store load-on-startup 1, 2 and 0.
		int preLoadCount = 1;
		String[] currentPreLoadArray = new String[0];
		String[] newPreLoadArray =  new String[0];

		// Set/store servlet properties for individual servlets checked to be pre-loaded
		String[] preLoadArray = new String[0];
		// An absent preLoad or nonLoad parameter leaves its array empty, so that half of the
		// update does nothing.
		if(((ServletRequest)req).getParameterValues("preLoad") != null)
			preLoadArray = ((ServletRequest)req).getParameterValues("preLoad");

		for(int k=0; k < preLoadArray.length; k++) {
			String shortName = "";
			shortName = preLoadArray[k];

			// Set individual servlet with properties and assign preload value
			try {
				// preLoadCount grows even when a write fails, so later servlets keep the positions
				// they were posted in.
				pm.setPropertyValue(serverApp,removeAdmin+shortName+".load-on-startup",String.valueOf(preLoadCount));
				} catch (AdminException e) {
					errors = errors+e.getMessage();
			}
			preLoadCount++;
		}
		// Set/store properties for servlet check to be NOT pre-loaded
		String[] nonPreLoadArray = new String[0];
		if(((ServletRequest)req).getParameterValues("nonLoad") != null)
			nonPreLoadArray = ((ServletRequest)req).getParameterValues("nonLoad");

		for(int q=0; q < nonPreLoadArray.length; q++) {
			String shortName = "";
			shortName = nonPreLoadArray[q];
			// Set individual servlet with properties and assign preload value
			try {
				// Servlets that are not pre-loaded get "0" rather than losing the key, so
				// getValues_webApp_servlet_preLoad lists them as name^0.
				pm.setPropertyValue(serverApp,removeAdmin+shortName+".load-on-startup","0");
				} catch (AdminException e) {
					errors = errors+e.getMessage();
			}
		}
		try {
			pm.commit();
		} catch (AdminException e) {
			errors = errors+e.getMessage();
		}
		return(errors);
	}
	/**
	 * Returns the servlet.services list with one service added or removed. curr_value is the
	 * removeAdmin prefix with its dots stripped, so "jcp." becomes jcp. option_raw is the posted
	 * checkbox value: equal to that name when the box is checked, null when it is not.
	 */
	private static String setValues_services(String option_raw, String curr_value, String orig_value) {
		String html = "";
		// Check for null value...no service is set if so
		if (option_raw == null) {
			option_raw = "";
		}
		if (curr_value.indexOf(".") > -1)
			curr_value = searchAndReplace(curr_value, ".", "");

		// Adding appends ",name" unless the name is already a member, so "web" becomes "web,jcp"
		// and an empty list becomes ",jcp". Removing uses the first form that matches: removing
		// jcp from "web,jcp" gives "web", removing web gives "jcp", and "jcp" alone gives an empty
		// list. searchAndReplace removes every occurrence of the matched text.
		if (option_raw.equals(curr_value)) {
			// Add the service to the list if not already present
			if (!(orig_value.equals(curr_value)) && (orig_value.indexOf(curr_value+",") == -1) && (!(orig_value.endsWith(","+curr_value))))
				orig_value = orig_value+","+curr_value;
		}
		// Checkbox indicates that this service should be removed from last set value
		else {
			// Value of service to be removed
			if (orig_value.equals(curr_value))
				orig_value = searchAndReplace(orig_value, curr_value, "");
			// Value of service in the middle of the list
			else if (orig_value.indexOf(curr_value+",") != -1)
				orig_value = searchAndReplace(orig_value, curr_value+",", "");
			// Value of service at end of list
			else if (orig_value.endsWith(","+curr_value))
				orig_value = searchAndReplace(orig_value, ","+curr_value, "");
		}
		// Store value to be used in setting this property
		return orig_value;
	}
	//	 **********************************************
	//	 ** Details for JDBC property updates
	//	 **********************************************

	public static String setValues_jdbc(String serverApp, String initParam, JRun30PropertyManager pm, String removeAdmin, HttpServletRequest req, HttpServletResponse res) {
		// Each step prints a debug line to standard output; the password's line shows asterisks in
		// place of the value.
		System.out.println("setValues_jdbc...");
		String fitem = "";
		String fitem2 = "";

		String errors = "";
		String jdbcDesc = "";
		String url = "";
		String displayName = "";
		String pooling = "";
		String timeout = "";
		String interval = "";
		String user = "";
		String password = "";
		String paramName = "";
		String paramValue = "";
		String vparams = "";

		// Determine number of jdbc items to add/store
		int numjdbc = Integer.parseInt(getParameterWithEncoding(req, res, "jdbcCount"));
		OrderedProperties removePairs = new OrderedProperties();
		System.out.println("setValues_jdbc... jdbcCount = " + numjdbc);

		// Loop through the datasources and store or remove each one
		for (int i=0; i < numjdbc; i++) {
			// getParameter with encoding for none latin langs
			fitem = getParameterWithEncoding(req, res, "jdbc"+i+".name");
			System.out.println("setValues_jdbc... jdbcName = " + fitem);
			// One try covers a whole row, so a failure skips the rest of that row only; later rows
			// and the commit still run.
			try {		// Delete all params before checking if it should be deleted or used
				// All ".param." keys, user and password included, are removed before the row's
				// fate is known, so vendor parameters are rebuilt from the textarea and user and
				// password from their own fields.
				Dictionary initParams = pm.getPropertyValues(serverApp,removeAdmin+fitem+".param.");
				Enumeration initEnum = initParams.keys();
				while (initEnum.hasMoreElements())
					pm.removePropertyValue(serverApp,(String)initEnum.nextElement());
				// Skip datasources with blank names or checked for deletion
				if (!fitem.trim().equals("") && getParameterWithEncoding(req, res, "jdbc"+i+"_delete") ==null) {

					// Assign new gotten values

					// Display Name
					displayName = assignValue(getParameterWithEncoding(req, res, "jdbc"+i+".display"), "");
					// Driver class name
					fitem2 = assignValue(getParameterWithEncoding(req, res, "jdbc"+i+".driver"), "");
					// URL
					url = assignValue(getParameterWithEncoding(req, res, "jdbc"+i+".url"), "");
					// Description
					jdbcDesc = assignValue(getParameterWithEncoding(req, res, "jdbc"+i+".desc"), "");
					// Pooling
					pooling = assignValue(getParameterWithEncoding(req, res, "jdbc"+i+".pooling"), "false");
					// Timeout
					timeout = assignValue(getParameterWithEncoding(req, res, "jdbc"+i+".timeout"), "");
					// Interval
					interval = assignValue(getParameterWithEncoding(req, res, "jdbc"+i+".interval"), "");
					// User
					user = assignValue(getParameterWithEncoding(req, res, "jdbc"+i+".user"), "");
					// Password
					password = assignValue(getParameterWithEncoding(req, res, "jdbc"+i+".password"), "");
					// Params
					vparams = assignValue(getParameterWithEncoding(req, res, "jdbc"+i+".vendorParams"), "");

					// Pooling is anything other than false
					if (!pooling.equals("false"))
						pooling = "true";
					// Each attribute is written even when empty. assignValue trims posted text and
					// gives "" for missing fields, or "false" for an unchecked pooling box, which
					// stays false, while a checked box's "on" has become true above.
					pm.setPropertyValue(serverApp,removeAdmin+fitem+".display-name",displayName);
					System.out.println("setValues_jdbc... display name = " + displayName);
					pm.setPropertyValue(serverApp,removeAdmin+fitem+".driver",fitem2);
					System.out.println("setValues_jdbc... driver = " + fitem2);
					pm.setPropertyValue(serverApp,removeAdmin+fitem+".url",url);
					System.out.println("setValues_jdbc... url = " + url);
					pm.setPropertyValue(serverApp,removeAdmin+fitem+".description",jdbcDesc);
					System.out.println("setValues_jdbc... desc = " + jdbcDesc);
					pm.setPropertyValue(serverApp,removeAdmin+fitem+".pooling",pooling);
					System.out.println("setValues_jdbc... pooling = " + pooling);
					pm.setPropertyValue(serverApp,removeAdmin+fitem+".timeout",timeout);
					System.out.println("setValues_jdbc... timeout = " + timeout);
					pm.setPropertyValue(serverApp,removeAdmin+fitem+".interval",interval);
					System.out.println("setValues_jdbc... interval = " + interval);
					pm.setPropertyValue(serverApp,removeAdmin+fitem+".param.user",user);
					System.out.println("setValues_jdbc... user = " + user);
					pm.setPropertyValue(serverApp,removeAdmin+fitem+".param.password",password);
					System.out.println("setValues_jdbc... password = ********");

					// Split on carriage returns
					StringTokenizer st = new StringTokenizer(vparams, "\r\n");

					int sepIndex;
					while (st.hasMoreElements()){
						paramName = (String)st.nextElement();
						// Only lines whose first '=' is neither the first nor the last character
						// are stored: "maxConn=10" sets .param.maxConn to 10, while "=10",
						// "maxConn=" and lines without '=' are skipped.
						if (((sepIndex = paramName.indexOf("=")) != 	-1) && (sepIndex != 0) && (sepIndex != (paramName.length()-1))) {
							paramValue = paramName.substring(sepIndex+1);
							paramName = paramName.substring(0, sepIndex);
							pm.setPropertyValue(serverApp,removeAdmin+fitem+".param."+paramName,paramValue);
						}
					}
				} else {
					// A deleted or blank row removes every key under removeAdmin+name+".",
					// including the driver, URL and parameters.
					removeKeySet(serverApp,removeAdmin+fitem+".", pm);
				}
			} catch (AdminException e) {
				errors = errors+e.getMessage();
			}
		}
		try {
			pm.commit();
		} catch (AdminException e) {
			errors = errors+e.getMessage();
		}
		return(errors);
	}


	// *******************************************************************
	// ** validate any user entered information - check for non blanks.
	// *******************************************************************
	public static String validate(HttpServletRequest req, HttpServletResponse res) {
		// Checks the fields listed in propList and returns one "field_e=message|" entry for each
		// blank text_nb or int field, the format getThisError reads back; an empty string means
		// every field passed.
		String propList = "";
		String errors = "";
		Enumeration enumeration = null;
		String fieldType = "";
		String fieldName = "";
		String value = "";

		// getParameter with encoding for none latin langs
		propList = getParameterWithEncoding(req, res, "propList");

		// Loop through the list of properties and validate
		// input with validation.
		// Token format is expected to be "key~name~type|"
		enumeration = new StringTokenizer(propList, "|");
		while (enumeration.hasMoreElements()) {
			// get next key entry in list and break down into items
			fieldName = (String)enumeration.nextElement();
			StringTokenizer eachKey = new StringTokenizer(fieldName, "~");
			// The entry is split into all of its parts, with the field name first and the type
			// third, so an entry with fewer than three non-empty parts throws
			// ArrayIndexOutOfBoundsException.
			int n = eachKey.countTokens();
			String[] eachKey2 = new String[n];
			for (int t=0; t < eachKey2.length; t++)
				eachKey2[t] = eachKey.nextToken();
			fieldName = eachKey2[0].trim();
			fieldType = eachKey2[2];
			value = getParameterWithEncoding(req, res, fieldName);
			// checkboxes need no validation
			if (fieldType.equals("checkbox"))
				errors = errors+"";
			// validate non blanks
			else if (fieldType.equals("text_nb") || fieldType.equals("int")) {
				// Only blankness is checked, so an int field holding letters passes; an absent
				// field makes equals throw NullPointerException.
				if (value.equals(""))
					errors = errors+fieldName+"_e="+RB.getString(JRunAdminHTML.class, "JRunAdminHTML.nonBlankVal")+"|";
			}
		}
		return errors;
	}

	/**
	 * Given the error string from validate, a key such as port_e and the index where that key
	 * starts, returns the text between the '=' after the key and the next '|'. For
	 * "port_e=Required|" at index 0 this is substring(7, 15), i.e. Required. With no '|' after
	 * index, indexOf gives -1 and substring throws StringIndexOutOfBoundsException.
	 */
	public static String getThisError(String error, String errorKey, int index) {
		String thisError = "";
		int index2 = 0;
		index2 = error.indexOf("|", index);
		Integer index3 = new Integer(index);
		thisError = error.substring(index+errorKey.length()+1, index2);
		return thisError;
	}

	// ****************************************
	// Utility Methods
	// ****************************************

	//	 **********************************************
	//	 ** Utility method for removing a prefixed
	//	 ** set of services from the running configuration.
	//	 **********************************************
	private static void removeKeySet(String propertySet, String prefix, PropertyManager pm) throws AdminException {
		// Prefix-mode shorthand used by the writers that delete one servlet or one datasource.
		removeKeySet(propertySet, prefix, pm, false);
	}

	/**
	 * Removes every key found by prefix, or by suffix when isSuffix is true, without committing,
	 * so each caller's later pm.commit() completes the change. A null key array removes nothing;
	 * an AdminException from one removal ends the loop with the remaining keys left in place and
	 * passes to the caller.
	 */
	private static void removeKeySet(String propertySet, String prefix, PropertyManager pm, boolean isSuffix) throws AdminException {
		String[] vector = null;
		if (!isSuffix)
			vector = pm.getPropertyKeys(propertySet, prefix);
		else
			vector = pm.getPropertyKeysBySuffix(propertySet, prefix);
		if (vector != null) {
			for(int w=0; w < vector.length; w++) {
				pm.removePropertyValue(propertySet, vector[w]);
				}
			}
		return;
	}
	// Utility method for finding and replacing elements in a string
	public static String searchAndReplace(String line, String findMe, String replaceWithMe) {
		if (line != null) {
			// Replaces the leftmost match and then rescans the whole new string, so every
			// occurrence is replaced and text formed by a replacement is matched again: replacing
			// "ab" with "" in "aabb" gives "ab" and then "". An empty findMe is found at index 0,
			// and line is returned unchanged.
			int index = line.indexOf(findMe);
			if (index != -1) {
			if ((findMe == null) || (findMe.equals(""))) // it would be caught in this loop
				return line;
			else
				return searchAndReplace(line.substring(0, index)+replaceWithMe+line.substring(index+findMe.length()), findMe, replaceWithMe);
			}
			else
				return line;
		}
		else
			return line;
	}

	// Utility method returning the trimmed value,
	// or the given default if the value is null.
	public static String assignValue(String parm, String init) {
		String def = "";
		// Only non-null values are trimmed, and the default is returned as given: assignValue(" x
		// ", "") gives "x" and assignValue(null, "false") gives "false".
		if (parm != null)
			def = parm.trim();
		else
			def = init;
		return def;
	}

	// Utility method for parsing values into arrays
	public static String[] getArrayList(String value, String token) {
		int n = 0;
		if (value == null)
			return null;
		// Splits on any character of token and trims each part. A run of delimiters yields no
		// empty entry, but a blank part between delimiters is kept as "": "a,,b" gives [a, b] and
		// "a, ,b" gives [a, "", b]. A null value gives null, not an empty array.
		StringTokenizer tk = new StringTokenizer(value, token);
		n = tk.countTokens();
		String[] returnData = new String[n];
		for (int k=0; k < returnData.length; k++)
			returnData[k] = tk.nextToken().trim();
		return returnData;
	}

	// Utility method to convert arrays to readable lists
	// as delimited by token
	public static String getStringList(String[] value, String token) {
		String list = "";
		if(value==null || value.length ==0)
			return list;
		for (int h=0; h < value.length; h++) {
			// Each entry is trimmed and followed by token, so ["a ", " b"] with "," gives "a,b,"
			// with a trailing delimiter; null or empty input gives "".
			list = list + value[h].trim() + token;
		}
		return list;
	}

	// Utility method to encode plain text for HTML content and attributes
	public static String escapeHtml(String text) {
		// Encodes the five characters that can end text or a quoted attribute; the apostrophe
		// matters because the attributes built in this file use single quotes. "a<b & 'c'" becomes
		// a&lt;b &amp; &#39;c&#39;. Null is returned as null, which string concatenation writes as
		// the word null.
		if (text == null)
			return text;
		StringBuffer sb = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	// Utility method to encode a value for use as a URL query parameter
	private static String encodeParam(String value) {
		if (value == null)
			return value;
		StringBuffer sb = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			// Control characters, DEL, and space, double quote, #, %, &, apostrophe, +, <, > and
			// backslash become %xx with two lowercase hex digits, so "a b&c" gives a%20b%26c.
			// Every matched character is below 0x80, so two digits are enough; all other
			// characters, non-ASCII included, pass through unchanged.
			if (c < 0x20 || c == 0x7f || " \"#%&'+<>\\".indexOf(c) != -1)
				sb.append('%').append(Character.forDigit((c >> 4) & 0xF, 16)).append(Character.forDigit(c & 0xF, 16));
			else
				sb.append(c);
		}
		return sb.toString();
	}
}
