package cydarex.jrun.template;

import java.util.Date;

/** Class designed to convert to and from the string representation of 
    Stringizable data
*/
public class  Stringizer{
    protected TokenCharacters parser;
    protected String header = null;
    /**
     * The separator passed with a token is written only before the next token, so the last token
     * never gets a trailing separator.
     */
    protected String previousSeparator = null;
    protected StringBuffer body;
    /** @param tokenCharacters the parser that provides the 
        token wrapping, and the comment character's value
    */
    public Stringizer(TokenCharacters tokenCharacters){
        this(10, tokenCharacters);
    }
    /** @param numberTokens an estimate of the number of tokens expected to be converted.  Setting too small
        will quickly and efficiently grow and accomodate
        @param tokenCharacters the parser that provides the 
        token wrapping, and the comment character's value
    */
    public Stringizer(int numberTokens, TokenCharacters tokenCharacters){
        // Initial capacity is 2*numberTokens+2, for example 22 chars for the default of 10; the
        // buffer grows past that as needed.
        body = new StringBuffer((2*numberTokens)+2);
        parser = tokenCharacters;
    }
    /** set the details written as a comment, followed by the current date, before the body.*/
    public void setHeader(String details){
        header = details;
    }

    public void appendComment(String comment){
        // Each comment becomes one line that starts with the comment char and ends with a newline.
        body.append(new StringBuffer().append(parser.getCommentChar()).append(comment).append('\n').toString());
    }

    public void appendToken(Object token, char separator){
        appendToken(token, String.valueOf(separator));
    }

    public void appendToken(Object token, String separator){
        if (this.previousSeparator != null) body.append(previousSeparator);
        previousSeparator=separator;        
        String tok = token.toString();//could be anything
        // Escaping runs before quoting so that the quotes added afterwards are not themselves
        // escaped.
        if (parser.containsEscapeableChar(tok)){
            String escapedTok = parser.escapeToken(tok);//insert escape char before a closing token or escape
            tok = parser.quoteToken(escapedTok);//quote an already escaped token
        } else if (parser.containsTokenTerminator(tok)){
            tok = parser.quoteToken(tok);//quote the token
        }
        body.append(tok);
    }
    /** ouput the total string, which may require joining the comments and the body of the tokens */
    public String toString(){
        char comment = parser.getCommentChar();
        String tempString = null;
        // The header is written only when it is non-empty. The date is taken on each call, so two
        // calls can give different text.
        if ((header != null) && (header.length() > 0)){
            tempString = new StringBuffer().append(comment).append(header).append('\n').//header detais
                                           append(comment).append(new Date()).append('\n').//will all start with a char
                                           toString();
            return new StringBuffer().append(tempString).append(body.toString()).toString();
        } 
        return body.toString();
    }
            

}
