<?xml version="1.0" encoding="UTF-8"?>
<!--
  Turns a project XML into an XML schema: one global element and complex type for each descriptor,
  named after the simple name of its Java class, with one child element for each mapped attribute.
-->
<xsl:stylesheet version="1.0"
    xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
    xmlns:xsd="http://www.w3.org/2001/XMLSchema">

  <xsl:template match="/project">
    <xsd:schema>
      <xsl:for-each select="descriptors/descriptor">
        <xsl:variable name="name">
          <xsl:call-template name="simple-name">
            <xsl:with-param name="class" select="java-class"/>
          </xsl:call-template>
        </xsl:variable>
        <xsd:element name="{$name}" type="{$name}"/>
        <xsd:complexType name="{$name}">
          <xsd:sequence>
            <xsl:for-each select="mappings/mapping">
              <xsd:element name="{attribute-name}" type="xsd:string" minOccurs="0"/>
            </xsl:for-each>
          </xsd:sequence>
        </xsd:complexType>
      </xsl:for-each>
    </xsd:schema>
  </xsl:template>

  <!-- The class name after its last dot. -->
  <xsl:template name="simple-name">
    <xsl:param name="class"/>
    <xsl:choose>
      <xsl:when test="contains($class, '.')">
        <xsl:call-template name="simple-name">
          <xsl:with-param name="class" select="substring-after($class, '.')"/>
        </xsl:call-template>
      </xsl:when>
      <xsl:otherwise>
        <xsl:value-of select="$class"/>
      </xsl:otherwise>
    </xsl:choose>
  </xsl:template>
</xsl:stylesheet>
