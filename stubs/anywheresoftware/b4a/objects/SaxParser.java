// Stand-in for outside code: the anywheresoftware.b4a runtime's SAX parser; Parse raises
// <prefix>_StartElement(uri, name, attributes) for each element.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.io.InputStream;

import javax.xml.parsers.SAXParserFactory;

/**
 * Raises only StartElement, once per element in document order; the runtime's parser also raises
 * EndElement, which this stub never does.
 */
public class SaxParser {
	private BA ba;

	public void Initialize(BA ba) {
		this.ba = ba;
	}

	public void Parse(InputStream input, String eventPrefix) throws Exception {
		String event = eventPrefix.toLowerCase(BA.cul) + "_startelement";
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		factory.newSAXParser().parse(input, new DefaultHandler() {
			@Override
			public void startElement(String uri, String localName, String qName, Attributes attributes) {
				ba.raiseEvent(null, event, uri, localName, new AttributesWrapper(attributes));
			}
		});
	}

	public static class AttributesWrapper {
		private final Attributes attributes;

		AttributesWrapper(Attributes attributes) {
			this.attributes = attributes;
		}

		public String GetValue(int index) {
			return attributes.getValue(index);
		}
	}
}
