// Folder tree of the navigation frame. The page builds the tree from the global foldersTree
// with gFld/gLnk/insFld/insDoc, then calls initializeDocument() while it is being parsed.

var treeNodes = [];
var iconDir = "/images/jmc_icons/";

function treeNode(label, sep, url, isFolder) {
    var at = label.lastIndexOf(sep), node = {};
    node.text = at == -1 ? label : label.substring(0, at);
    node.icon = at == -1 ? "" : label.substring(at + 1);
    node.url = url;
    node.isFolder = isFolder;
    node.kids = [];
    node.open = false;
    node.id = treeNodes.length;
    treeNodes[treeNodes.length] = node;
    return node;
}

// label = "html text|icon base name"
function gFld(label, url) {
    return treeNode(label, "|", url, true);
}

// label = "html text^icon file"; target 2 = the content frame
function gLnk(target, label, url) {
    var node = treeNode(label, "^", url, false);
    node.target = target == 2 ? "content" : "_blank";
    return node;
}

function insFld(parent, folder) {
    parent.kids[parent.kids.length] = folder;
    return folder;
}

function insDoc(parent, doc) {
    parent.kids[parent.kids.length] = doc;
    return doc;
}

function attr(s) {
    return String(s).replace(/&/g, "&amp;").replace(/"/g, "&quot;").replace(/</g, "&lt;");
}

function iconHtml(node) {
    if (node.icon == "") {
        return "";
    }
    return "<IMG SRC=\"" + iconDir + attr(node.icon) + (node.isFolder ? ".gif" : "")
        + "\" ALT=\"\" BORDER=0 ALIGN=\"absmiddle\"> ";
}

function nodeHtml(node, depth) {
    var html = "<DIV CLASS='nav' STYLE='margin-left:" + (depth * 14) + "px; white-space:nowrap'>", i;
    if (node.isFolder) {
        html += "<A ID='treeMark" + node.id + "' HREF='javascript:treeToggle(" + node.id
            + ")' STYLE='font-family:monospace'>" + (node.open ? "-" : "+") + "</A> "
            + "<A HREF=\"" + attr(node.url) + "\" TARGET='content' onClick='treeOpen(" + node.id
            + ")'>" + iconHtml(node) + node.text + "</A></DIV>"
            + "<DIV ID='treeKids" + node.id + "' STYLE='display:" + (node.open ? "block" : "none") + "'>";
        for (i = 0; i < node.kids.length; i++) {
            html += nodeHtml(node.kids[i], depth + 1);
        }
        html += "</DIV>";
    } else {
        html += "&nbsp; <A HREF=\"" + attr(node.url) + "\" TARGET='" + node.target + "'>"
            + iconHtml(node) + node.text + "</A></DIV>";
    }
    return html;
}

function treeShow(id, open) {
    var node = treeNodes[id];
    node.open = open;
    document.getElementById("treeKids" + id).style.display = open ? "block" : "none";
    document.getElementById("treeMark" + id).innerHTML = open ? "-" : "+";
}

function treeToggle(id) {
    treeShow(id, !treeNodes[id].open);
}

// A click on a folder's name opens its page and its branch.
function treeOpen(id) {
    treeShow(id, true);
    return true;
}

function initializeDocument() {
    foldersTree.open = true;
    document.write(nodeHtml(foldersTree, 0));
}
