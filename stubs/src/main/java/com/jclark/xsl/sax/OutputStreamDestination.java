package com.jclark.xsl.sax;

// Stand-in for com.jclark.xsl.sax.OutputStreamDestination of James Clark's XT, which can't be
// had: only the members cydarex.jrun.jsp.XT and its output handler use.

import java.io.OutputStream;

/**
 * Where a transformation's output goes: an output stream.
 */
public class OutputStreamDestination {

    private OutputStream out;

    public OutputStreamDestination(OutputStream out) {
        this.out = out;
    }

    public OutputStream getOutputStream() {
        return out;
    }
}
