/*
 * Parses an XML string into a DOM Document with external general and parameter entities disabled.
 * Parse, I/O and configuration errors are logged at SEVERE and produce null instead of an
 * exception.
 */
package de.dalridor.omUtil;

import java.io.IOException;
import java.io.StringReader;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class XmlParser {

	/**
     * Diese Methode parst den übergebenen XML-String und gibt ihn als DOM-
	 * Document zurück.
     */
    public static Document parse(String xmlString) {
        
		// A new factory is created on each call, so the feature settings below affect only this
		// parse.
		DocumentBuilderFactory  dbfac =  DocumentBuilderFactory.newInstance();
		DocumentBuilder docBuilder;
		Document document = null;
		try {
			// externe Entitäten nicht auflösen
			dbfac.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbfac.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// The builder is created after the features are set, so it inherits them.
			docBuilder = dbfac.newDocumentBuilder();                        
			InputSource is = new InputSource();
			is.setEncoding("iso-8859-1");
			// The string is supplied as a character stream, so the parser reads already-decoded
			// text.
			is.setCharacterStream(new StringReader(xmlString));
			document = docBuilder.parse(is);
		} catch (SAXException ex) {
			Logger.getLogger(XmlParser.class.getName()).log(Level.SEVERE, null, ex);
		} catch (IOException ex) {
			Logger.getLogger(XmlParser.class.getName()).log(Level.SEVERE, null, ex);
		} catch (ParserConfigurationException ex) {
			Logger.getLogger(XmlParser.class.getName()).log(Level.SEVERE, null, ex);
		}
        // Null when any step failed, so callers must check it before use.
        return document;
    }
}
