<?xml version="1.0" encoding="UTF-8"?>
<!--
  Second pass of the manifest merge: where several libraries declare the same component (e.g. Firebase's
  ComponentDiscoveryService, androidx.startup's InitializationProvider), Android keeps one declaration, so the
  declarations are joined into the first one with the union of their children (meta-data de-duplicated by name).
-->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
    xmlns:android="http://schemas.android.com/apk/res/android">
  <xsl:output method="xml" indent="yes" encoding="UTF-8"/>
  <xsl:key name="comp" match="/manifest/application/*[@android:name]" use="concat(local-name(), '|', @android:name)"/>
  <xsl:key name="meta" match="/manifest/application/*/meta-data"
      use="concat(local-name(..), '|', ../@android:name, '|', @android:name)"/>

  <xsl:template match="@*|node()">
    <xsl:copy><xsl:apply-templates select="@*|node()"/></xsl:copy>
  </xsl:template>

  <xsl:template match="/manifest/application/*[@android:name]">
    <xsl:variable name="same" select="key('comp', concat(local-name(), '|', @android:name))"/>
    <xsl:if test="generate-id() = generate-id($same[1])">
      <xsl:copy>
        <xsl:apply-templates select="@*"/>
        <xsl:for-each select="$same/*">
          <xsl:if test="not(self::meta-data) or generate-id() = generate-id(key('meta', concat(local-name(..), '|', ../@android:name, '|', @android:name))[1])">
            <xsl:apply-templates select="."/>
          </xsl:if>
        </xsl:for-each>
      </xsl:copy>
    </xsl:if>
  </xsl:template>
</xsl:stylesheet>
