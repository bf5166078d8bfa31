<?xml version="1.0" encoding="UTF-8"?>
<!-- A report page: REPORT holds an optional RPT_HEADINGS and ROW elements; each child is one column. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
	<xsl:output method="html" encoding="UTF-8"/>
	<xsl:template match="/REPORT">
		<html>
			<head><title>Liquidity Management Report</title></head>
			<body>
				<table border="1" cellspacing="0" cellpadding="2">
					<tr>
						<xsl:for-each select="RPT_HEADINGS/*">
							<th><xsl:value-of select="."/></th>
						</xsl:for-each>
						<xsl:if test="not(RPT_HEADINGS)">
							<xsl:for-each select="ROW[1]/*">
								<th><xsl:value-of select="name()"/></th>
							</xsl:for-each>
						</xsl:if>
					</tr>
					<xsl:for-each select="ROW">
						<tr>
							<xsl:for-each select="*">
								<td><xsl:value-of select="."/></td>
							</xsl:for-each>
						</tr>
					</xsl:for-each>
				</table>
			</body>
		</html>
	</xsl:template>
</xsl:stylesheet>
