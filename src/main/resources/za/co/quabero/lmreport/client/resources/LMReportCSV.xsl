<?xml version="1.0" encoding="UTF-8"?>
<!-- The report as CSV (the converter writes it with the html method, so values go out unescaped): one line per RPT_HEADINGS or ROW, each column in quotes, separated by commas. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
	<xsl:output method="text" encoding="UTF-8"/>
	<xsl:template match="/REPORT">
		<xsl:for-each select="RPT_HEADINGS|ROW">
			<xsl:for-each select="*">
				<xsl:text>"</xsl:text><xsl:value-of select="." disable-output-escaping="yes"/><xsl:text>"</xsl:text>
				<xsl:if test="position() != last()">,</xsl:if>
			</xsl:for-each>
			<xsl:text>&#10;</xsl:text>
		</xsl:for-each>
	</xsl:template>
</xsl:stylesheet>
