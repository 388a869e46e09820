/*
 * Fetches a feed's text over HTTP, parses it into a DOM document, and reads the text of a named
 * element. Each step answers null or an empty string instead of throwing.
 */
package com.quick.kannadnews.utils;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

public class XMLParser {

    // The feed's text, or null when it can't be fetched.
    public String getXmlFromUrl(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            // Bytes are decoded as UTF-8 whatever charset the server or the XML declares.
            return out.toString("UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    // Not namespace aware, so prefixed tags such as content:encoded match by their full name.
    public Document getDomElement(String xml) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(false);
            // A null xml makes the StringReader constructor throw, so a failed fetch also yields a
            // null document here.
            return factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
        } catch (Exception e) {
            return null;
        }
    }

    public String getValue(Element item, String str) {
        NodeList n = item.getElementsByTagName(str);
        // Takes the first match at any depth, with the text of all its descendants joined; a
        // missing tag gives "".
        return n.getLength() > 0 ? n.item(0).getTextContent() : "";
    }
}
