package com.qualario.gf.mtqa.linux.util;

import com.qualario.util.Constants;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Runs on the application server:
 * XMLUtils modifyXML file node name value sets attribute name of every matching node;
 * XMLUtils modifyXML file node text sets the text of every matching node;
 * XMLUtils removeXMLNode file node removes every matching node.
 * node is an XPath (containing "/") or an element name. Prints "true" when a node matched and
 * the file was written, else "false".
 */
public class XMLUtils {

	/**
	 * For any command other than removal, the argument count picks the form: five arguments set an
	 * attribute, four set text.
	 */
	public static void main(String[] args) throws Exception {
		File file = new File(args[1]);
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
		// A bare name such as "port" becomes "//port", which matches that element at any depth.
		String xpath = args[2].contains("/") ? args[2] : "//"+args[2];
		NodeList nodes = (NodeList) XPathFactory.newInstance().newXPath().evaluate(xpath, doc, XPathConstants.NODESET);
		for(int i=0; i<nodes.getLength(); i++){
			Node node = nodes.item(i);
			if(args[0].equals(Constants.REMOVEXMLPROPERTIES)){
				node.getParentNode().removeChild(node);
			}else if(args.length>4){
				((Element) node).setAttribute(args[3], args[4]);
			}else{
				// setTextContent replaces all children of the node, child elements included.
				node.setTextContent(args[3]);
			}
		}
		// Nothing is written when no node matched, so the file is left untouched.
		if(nodes.getLength()>0){
			// Overwrites the input file in place with the whole modified document.
			TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(file));
		}
		System.out.println(nodes.getLength()>0);
	}
}
