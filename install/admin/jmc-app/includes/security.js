// Checks of the user forms before they are sent (the pages check again on the server).

function hasSelection(sel) {
    var i;
    for (i = 0; sel && i < sel.options.length; i++) {
        if (sel.options[i].selected) {
            return true;
        }
    }
    return false;
}

function blank(field) {
    return field == null || field.value.replace(/\s+/g, "") == "";
}

function check(f) {
    var msg = "", i, name, pass, n;
    if (f.paramCount) {
        // jmcUsers.jsp: one row per user; a row with a name and no delete mark is kept
        n = parseInt(f.paramCount.value, 10);
        for (i = 0; i < n; i++) {
            name = f.elements["param" + i + "_name"];
            if (blank(name) || f.elements["param" + i + "_delete"].checked) {
                continue;
            }
            pass = f.elements["param" + i + "_pass"].value;
            if (!hasSelection(f.elements["param" + i + "_perms"])) {
                msg += name.value + " : \u30a2\u30af\u30bb\u30b9\u6a29\u306f\u4f55\u3082\u4e0e\u3048\u3089\u308c\u3066\u3044\u307e\u305b\u3093\u3002\n";
            } else if (pass.replace(/\s+/g, "") == "") {
                msg += name.value + " : \u30d1\u30b9\u30ef\u30fc\u30c9\u3092\u7a7a\u767d\u306b\u8a2d\u5b9a\u3059\u308b\u3053\u3068\u306f\u3067\u304d\u307e\u305b\u3093\u3002\n";
            } else if (pass.indexOf("*") != -1 && pass != "*****") {
                msg += name.value + " : \u30d1\u30b9\u30ef\u30fc\u30c9\u306b\u300c*\u300d\u3092\u542b\u3081\u308b\u3053\u3068\u306f\u3067\u304d\u307e\u305b\u3093\u3002\n";
            }
        }
    } else if (f.new_user_name) {
        // newUser.jsp
        if (blank(f.new_user_name)) {
            msg = "\u30e6\u30fc\u30b6\u540d\u3092\u7a7a\u767d\u306b\u8a2d\u5b9a\u3059\u308b\u3053\u3068\u306f\u3067\u304d\u307e\u305b\u3093\u3002";
        } else if (f.new_user_pass.value != f.new_user_pass2.value) {
            msg = "\u30e6\u30fc\u30b6\u306e\u30d1\u30b9\u30ef\u30fc\u30c9\u3068\u3001\u78ba\u8a8d\u306e\u30d1\u30b9\u30ef\u30fc\u30c9\u304c\u4e00\u81f4\u3057\u307e\u305b\u3093\u3002\u5024\u3092\u5165\u529b\u3057\u76f4\u3057\u3066\u3001 \u3082\u3046\u4e00\u5ea6\u9001\u4fe1\u3057\u3066\u304f\u3060\u3055\u3044\u3002";
        } else if (blank(f.new_user_pass)) {
            msg = "\u30e6\u30fc\u30b6\u306e\u30d1\u30b9\u30ef\u30fc\u30c9\u3092\u7a7a\u767d\u306b\u8a2d\u5b9a\u3059\u308b\u3053\u3068\u306f\u3067\u304d\u307e\u305b\u3093\u3002\u7a7a\u767d\u306e\u306a\u3044\u30d1\u30b9\u30ef\u30fc\u30c9\u3092\u8a2d\u5b9a\u3057\u3066\u304f\u3060\u3055\u3044\u3002";
        } else if (!hasSelection(f.user_perm)) {
            msg = "\u30e6\u30fc\u30b6\u306e\u30a2\u30af\u30bb\u30b9\u6a29\u3092\u7a7a\u767d\u306b\u8a2d\u5b9a\u3059\u308b\u3053\u3068\u306f\u3067\u304d\u307e\u305b\u3093\u3002\u30e6\u30fc\u30b6\u304c\u30a2\u30af\u30bb\u30b9\u3059\u308b\u3053\u3068\u304c\u3067\u304d\u308b JVM \u3092\u6307\u5b9a\u3057\u3066\u304f\u3060\u3055\u3044\u3002";
        }
    } else if (f.user_name) {
        // editUserPermissions.jsp
        if (blank(f.user_name) || !hasSelection(f.user_perm)) {
            msg = "\u30e6\u30fc\u30b6\u540d\u3068\u30a2\u30af\u30bb\u30b9\u6a29\u9650\u3001\u307e\u305f\u306f\u3044\u305a\u308c\u304b\u4e00\u65b9\u3092\u7a7a\u767d\u306b\u3059\u308b\u3053\u3068\u306f\u3067\u304d\u307e\u305b\u3093\u3002";
        }
    }
    if (msg != "") {
        alert(msg);
        return false;
    }
    return true;
}

// Shows the page again for the chosen user (a GET, which changes nothing).
function checkUser(sel) {
    var d = document, f = d.createElement("FORM"), e = d.createElement("INPUT");
    f.method = "get";
    f.action = location.pathname;
    e.type = "hidden";
    e.name = "user_name";
    e.value = sel.options[sel.selectedIndex].value;
    f.appendChild(e);
    d.body.appendChild(f);
    f.submit();
}

// Reloads the page that opened this window (it shows the values just edited).
function openerReload() {
    var o = top.opener;
    if (o && !o.closed) {
        o.location.reload();
    }
}
