// Functions shared by the console pages.

// Browser flags read by the wizard pages: IE = the document.all model, NS = the layers model.
var IE = ("all" in document);
var NS = (document.layers != null) && !IE;
var noUpdate = false;

function trim(s) {
    return String(s).replace(/^\s+/, "").replace(/\s+$/, "");
}

function strReplace(s, find, repl) {
    return String(s).split(find).join(repl);
}

function openWin(url, name, w, h, extra) {
    var win = window.open(url, name, "width=" + w + ",height=" + h + extra);
    if (win) {
        win.focus();
    }
    return win;
}

// One argument: the property edit window ("editWin"); else a window of the given size.
function popUp(url, w, h, flag) {
    if (w == null) {
        return openWin(url, "editWin", 640, 480, ",resizable,scrollbars");
    }
    return openWin(url, "popWin", w, h, flag ? ",resizable,scrollbars" : "");
}

function popUpLarge(url, flag) {
    return openWin(url, "largeWin", 800, 600,
        ",resizable,scrollbars" + (flag ? ",toolbar,location,menubar,status" : ""));
}

// Loads action with the given parameters by GET into the named window or frame
// (or this one); the browser encodes the values as it does for the pages' own forms.
function jmcGet(action, params, target) {
    var d = document, f = d.createElement("FORM"), e, n;
    f.method = "get";
    f.action = action;
    if (target) {
        f.target = target;
    }
    for (n in params) {
        e = d.createElement("INPUT");
        e.type = "hidden";
        e.name = n;
        e.value = params[n];
        f.appendChild(e);
    }
    d.body.appendChild(f);
    f.submit();
}

function winStatus(text) {
    window.status = text;
}

function adminAlert(msg) {
    if (msg != null && trim(msg) != "") {
        alert(msg);
    }
}

function addToWelcomePage(jvm, webApp, section, pageUrl, box) {
    jmcGet("/properties/addToWelcomePage.jsp", { jrun_j: jvm, jrun_wa: webApp, sectionName: section,
        jmcLinkURL: pageUrl, checkOn: box.checked ? "true" : "false" }, "adminHeader");
}

function browseWindow(field, ext) {
    var url = "/includes/dirReader.jsp?jrun_target_element=" + encodeURIComponent(field);
    if (ext != null) {
        url += "&jrun_file_ext=" + encodeURIComponent(ext);
    }
    openWin(url, "dirWin", 450, 450, ",resizable,scrollbars");
}

function stopUpdating() {
    noUpdate = true;
}

function navRefresh() {
    var nav = top.frames["nav"];
    if (nav) {
        nav.location.reload();
    }
}

// Reloads the page that opened this window (it shows the values just edited).
function openerReload() {
    var o = top.opener;
    if (o && !o.closed) {
        o.location.reload();
    }
}

function closeMe() {
    top.close();
}

function connectorCancel() {
    location.href = "/welcome.jsp";
}

function connectorDone() {
    location.href = "/welcome.jsp";
}

// Back to the server's data source list (the server from the form, else from this URL).
function jdbcCancel() {
    var f = document.forms[0], m = /[?&](jrun_j=[^&]*)/.exec(location.search);
    if (f && f.jrun_j) {
        jmcGet("/jvm/jdbc.jsp", { jrun_j: f.jrun_j.value });
    } else {
        location.href = "/jvm/jdbc.jsp" + (m ? "?" + m[1] : "");
    }
}

function redeployAllJarsConfirm(jvm) {
    if (confirm("\u3053\u306e\u30b5\u30fc\u30d0\u30fc\u306e\u3059\u3079\u3066\u306e Jar \u3092\u518d\u516c\u958b\u3057\u307e\u3059\u304b?")) {
        jmcGet("/jvm/jarRedeploy.jsp", { jrun_j: jvm });
    }
}

function connectorWizardPrompt(jvm) {
    if (confirm("\u3053\u306e\u30b5\u30fc\u30d0\u30fc\u306b\u306f\u30b3\u30cd\u30af\u30bf\u304c\u307e\u3060\u30a4\u30f3\u30b9\u30c8\u30fc\u30eb\u3055\u308c\u3066\u3044\u307e\u305b\u3093\u3002\u30b3\u30cd\u30af\u30bf \u30a6\u30a3\u30b6\u30fc\u30c9\u3092\u958b\u59cb\u3057\u307e\u3059\u304b?")) {
        jmcGet("/jvm/webserver/connectors/index.jsp", { jrun_j: jvm });
    }
}
