// Moves servlets between the "no preload" list (nonLoad) and the ordered preload list (preLoad).
// The page declares fakeLine, NLoad, YLoad, collection and objStyle.

function init() {
    var f = document.forms[0];
    NLoad = f.elements["nonLoad"];
    YLoad = f.elements["preLoad"];
    // the first preLoad entry only widened the list
    if (YLoad.options.length > 0 && YLoad.options[0].text == fakeLine) {
        YLoad.options[0] = null;
    }
}

function move(from, to) {
    var f = document.forms[0], a = f.elements[from], b = f.elements[to], i = 0, o;
    while (i < a.options.length) {
        o = a.options[i];
        if (o.selected) {
            b.options[b.options.length] = new Option(o.text, o.value);
            a.options[i] = null;
        } else {
            i++;
        }
    }
}

function swapOptions(s, i, j) {
    var a = s.options[i], b = s.options[j], text = a.text, value = a.value, sel = a.selected;
    a.text = b.text;
    a.value = b.value;
    a.selected = b.selected;
    b.text = text;
    b.value = value;
    b.selected = sel;
}

function moveUp() {
    var s = document.forms[0].elements["preLoad"], i;
    for (i = 1; i < s.options.length; i++) {
        if (s.options[i].selected && !s.options[i - 1].selected) {
            swapOptions(s, i, i - 1);
        }
    }
}

function moveDown() {
    var s = document.forms[0].elements["preLoad"], i;
    for (i = s.options.length - 2; i >= 0; i--) {
        if (s.options[i].selected && !s.options[i + 1].selected) {
            swapOptions(s, i, i + 1);
        }
    }
}

// Selects every entry of both lists so that all of them are sent, preLoad in its order.
function selectAll() {
    var f = document.forms[0], lists = ["nonLoad", "preLoad"], i, j, s;
    for (i = 0; i < lists.length; i++) {
        s = f.elements[lists[i]];
        for (j = 0; j < s.options.length; j++) {
            s.options[j].selected = true;
        }
    }
}
