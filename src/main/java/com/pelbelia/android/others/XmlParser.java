/*
 * Parses an XML string into a DOM Document and reads element text out of it.
 */
package com.pelbelia.android.others;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public final class XmlParser {

	public static Document parse(String xml) throws Exception {
		// Malformed XML makes parse throw, which reaches callers as the declared Exception.
		return DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new InputSource(new StringReader(xml)));
	}

	/**
	 * The text of the element's first child of the given tag name, CDATA included; "" when it
	 * has none.
	 */
	public static String getValue(Element element, String tagName) {
		// getElementsByTagName searches all descendants in document order, so a deeper element
		// with this tag counts if it comes first.
		NodeList nodes = element.getElementsByTagName(tagName);
		return nodes.getLength() == 0 ? "" : nodes.item(0).getTextContent();
	}
}
