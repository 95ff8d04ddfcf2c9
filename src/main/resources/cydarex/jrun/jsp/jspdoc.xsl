<?xml version="1.0"?>
<!--
  Turns a JSP document (XML syntax, root jsp:root) into a page in JSP syntax, for
  cydarex.jrun.jsp.JSPTranslator through XT and JSPXTOutputHandler: the namespaces of jsp:root
  other than JSP's become taglib directives, directives and scripting elements become their
  <%...%> forms, jsp:text gives its text, and every other element (template markup, standard
  actions, custom tags) is copied with its attributes; a request-time attribute value,
  "%= expression %", becomes "<%= expression %>".
-->
<xsl:stylesheet version="1.0"
                xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
                xmlns:jsp="http://java.sun.com/JSP/Page">

  <xsl:template match="jsp:root">
    <xsl:for-each select="namespace::*[name() != '' and name() != 'xml' and . != 'http://java.sun.com/JSP/Page']">
      <xsl:text>&lt;%@ taglib prefix="</xsl:text>
      <xsl:value-of select="name()"/>
      <xsl:text>" uri="</xsl:text>
      <xsl:value-of select="."/>
      <xsl:text>" %&gt;</xsl:text>
    </xsl:for-each>
    <xsl:apply-templates/>
  </xsl:template>

  <xsl:template match="jsp:directive.page | jsp:directive.include">
    <xsl:text>&lt;%@ </xsl:text>
    <xsl:value-of select="substring-after(local-name(), 'directive.')"/>
    <xsl:for-each select="@*">
      <xsl:text> </xsl:text>
      <xsl:value-of select="name()"/>
      <xsl:text>="</xsl:text>
      <xsl:value-of select="."/>
      <xsl:text>"</xsl:text>
    </xsl:for-each>
    <xsl:text> %&gt;</xsl:text>
  </xsl:template>

  <xsl:template match="jsp:scriptlet">
    <xsl:text>&lt;%</xsl:text>
    <xsl:value-of select="."/>
    <xsl:text>%&gt;</xsl:text>
  </xsl:template>

  <xsl:template match="jsp:expression">
    <xsl:text>&lt;%=</xsl:text>
    <xsl:value-of select="."/>
    <xsl:text>%&gt;</xsl:text>
  </xsl:template>

  <xsl:template match="jsp:declaration">
    <xsl:text>&lt;%!</xsl:text>
    <xsl:value-of select="."/>
    <xsl:text>%&gt;</xsl:text>
  </xsl:template>

  <xsl:template match="jsp:text">
    <xsl:value-of select="."/>
  </xsl:template>

  <xsl:template match="*">
    <xsl:copy>
      <xsl:copy-of select="@*"/>
      <xsl:for-each select="@*[starts-with(., '%=') and substring(., string-length(.)) = '%']">
        <xsl:attribute name="{name()}" namespace="{namespace-uri()}">
          <xsl:value-of select="concat('&lt;', substring(., 1, string-length(.) - 1), '%&gt;')"/>
        </xsl:attribute>
      </xsl:for-each>
      <xsl:apply-templates/>
    </xsl:copy>
  </xsl:template>

</xsl:stylesheet>
