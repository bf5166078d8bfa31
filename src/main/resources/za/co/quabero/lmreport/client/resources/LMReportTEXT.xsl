<?xml version="1.0" encoding="UTF-8"?>
<!-- The report as text (the converter writes it with the html method, so values go out unescaped): one line per RPT_HEADINGS or ROW, columns separated by tabs. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
	<xsl:output method="text" encoding="UTF-8"/>
	<xsl:template match="/REPORT">
		<xsl:for-each select="RPT_HEADINGS|ROW">
			<xsl:for-each select="*">
				<xsl:value-of select="." disable-output-escaping="yes"/>
				<xsl:if test="position() != last()"><xsl:text>&#9;</xsl:text></xsl:if>
			</xsl:for-each>
			<xsl:text>&#10;</xsl:text>
		</xsl:for-each>
	</xsl:template>
</xsl:stylesheet>
