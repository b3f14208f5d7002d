/*
 * Serializes a DOM Document as indented XML, declared as ISO-8859-1, to a file, to standard output
 * or to a string. Each method builds its own Transformer with the same four output properties. No
 * method throws. Errors are logged, and a failure shows up as false, as missing console output or
 * as an empty string.
 */
package de.dalridor.omUtil;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

public class XmlWriter {

    public static final String ENCODING_UTF8 = "utf-8";
    public static final String ENCODING_ISO_8859_1 = "iso-8859-1";
    
    /**
     * Speichert das Document in einer externen XML-Datei.
     * @return false, wenn die Datei nicht geschrieben werden konnte
     */
    public static boolean writeToFile(Document document, String xmlPath) {
        Transformer transformer;
        OutputStreamWriter fileWriter=null;
        // Set only after the transform completes, and reset if closing fails, so true means the
        // output was both written and flushed to the file.
        boolean written=false;
		// One variable feeds both the declared encoding and the writer's charset, so changing it
		// here changes both.
		String encoding=ENCODING_ISO_8859_1;
        try {
            // A transformer created without a stylesheet copies the DOM unchanged, so only the
            // output properties shape the result.
            transformer = TransformerFactory.newInstance().newTransformer();
            // Indentation adds whitespace between elements; the element content itself is kept as
            // is.
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.setOutputProperty(OutputKeys.METHOD, "xml");
            transformer.setOutputProperty(OutputKeys.MEDIA_TYPE, "text/xml");
            transformer.setOutputProperty(OutputKeys.ENCODING, encoding);
            // The writer uses the same charset as the encoding declared in the XML.
            fileWriter = new OutputStreamWriter(new FileOutputStream(xmlPath), encoding);
            transformer.transform(new DOMSource(document), new StreamResult(fileWriter));
            written=true;
        } catch (IOException ex) {
            Logger.getLogger(XmlWriter.class.getName()).log(Level.SEVERE, null, ex);
        } catch (TransformerConfigurationException ex) {
            Logger.getLogger(XmlWriter.class.getName()).log(Level.SEVERE, null, ex);
        } catch (TransformerException ex) {
            Logger.getLogger(XmlWriter.class.getName()).log(Level.SEVERE, null, ex);
		}
        finally {
            // The writer is null when the failure happened before the file was opened, so there is
            // nothing to close.
            if (fileWriter != null) {
                try {
                    fileWriter.close();
                } catch (IOException ex) {
                    // Closing flushes buffered output, so a failed close can leave the file
                    // incomplete and is therefore reported as not written.
                    written=false;
                    Logger.getLogger(XmlWriter.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
        // Callers learn of any failure only through this value, since every exception is caught
        // above.
        return written;
    }
    
    /**
     * Zur Fehlersuche die XML-Daten auf stdout ausgeben.
     */
    public static void printToStdout(Document document) {
        Transformer transformer;
		try {
			// Same output properties as writeToFile, so the console shows the same layout and
			// declaration as a written file.
			transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.setOutputProperty(OutputKeys.METHOD, "xml");
			transformer.setOutputProperty(OutputKeys.MEDIA_TYPE, "text/xml");
			transformer.setOutputProperty(OutputKeys.ENCODING,
					ENCODING_ISO_8859_1);
			transformer.transform(new DOMSource(document), new StreamResult(
					new OutputStreamWriter(System.out)));
		} catch (TransformerConfigurationException ex) {
			Logger.getLogger(XmlWriter.class.getName()).log(Level.SEVERE, null, ex);
		} catch (TransformerException ex) {
			Logger.getLogger(XmlWriter.class.getName()).log(Level.SEVERE, null, ex);
		}
    }
    
    /**
     * Methode liefert die XML-Daten als String.
     * @return String mit XML-Daten
     */
    public static String toXmlString(Document document) {
        String xmlString = "";
        Transformer transformer;
		try {
			// Same settings as the other two methods, so the string matches the file content.
			transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.setOutputProperty(OutputKeys.METHOD, "xml");
			transformer.setOutputProperty(OutputKeys.MEDIA_TYPE, "text/xml");
			transformer.setOutputProperty(OutputKeys.ENCODING,
					ENCODING_ISO_8859_1);
			// Writing to a byte stream instead of a Writer lets the transformer apply the declared
			// encoding itself.
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			StreamResult sr = new StreamResult(os);
			transformer.transform(new DOMSource(document), sr);
			// The bytes are iso-8859-1 and are decoded as such.
			xmlString = new String(os.toByteArray(), StandardCharsets.ISO_8859_1);
		} catch (TransformerConfigurationException ex) {
			Logger.getLogger(XmlWriter.class.getName()).log(Level.SEVERE, null, ex);
		} catch (TransformerException ex) {
			Logger.getLogger(XmlWriter.class.getName()).log(Level.SEVERE, null, ex);
		}
        // Stays empty when the transformer could not be created or the transform failed.
        return xmlString;
    }
}
