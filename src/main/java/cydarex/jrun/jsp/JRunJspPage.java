package cydarex.jrun.jsp;

import javax.servlet.jsp.HttpJspPage;

/**
 * A translated page. Besides _jspService it reports the files it was translated from, their
 * modification times at translation and the translator's version, so the container can tell
 * whether the page must be translated again.
 */
public interface JRunJspPage extends HttpJspPage {

    /** The page's own path first, then its static includes; the last entry is null. */
    public String[] __getDependencies();

    /** The modification times of the dependencies, in the same order; the last entry is 0. */
    public long[] __getLastModifiedTimes();

    public int __getTranslationVersion();
}
