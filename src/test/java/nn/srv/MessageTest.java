/*
 * Checks that messages and helpers round-trip through their own code: nrAlive framing, nrNew and
 * brAskGsChange read back from their XML text, nuXml escaping, and encoder encryption with a fixed
 * key and IV.
 */
package nn.srv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.nio.ByteBuffer;

import nn.inter.brAskGsChange;
import nn.inter.interData;
import nn.util.encoder;
import nn.util.nuXml;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Messages and text helpers of the nn packages: framing, fields that travel, tags, escaping, ciphers. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {
	@Test
	public void framedBytesCarryTheLengthAndTheXml() {
		String xml = new nrAlive(5, 0, 0).toString();
		byte[] b = new nrAlive(5, 0, 0).getUtfBytes();
		// A frame is a 4-byte big-endian length followed by the XML; comparing against the
		// character count holds only while that XML is all one-byte characters.
		assertEquals(xml.length() + 4, b.length);
		assertEquals(xml.length(), ByteBuffer.wrap(b).getInt());
	}

	@Test
	public void newOrderKeepsItsB2bValue() {
		nrNew n = new nrNew(1, "s", "t", 0, 0, null, null, null, null, null, false, false, false, null, null,
				null, 0, 0, null, null, null, null, null, null, 0, 0, 0, 0, 0, false, null, null, null, false,
				null, null, null, "B2B-7");
		// The B2B value is the last of the many positional constructor arguments, and the check
		// shows it survives toString followed by nrData.desr.
		assertEquals("B2B-7", ((nrNew) nrData.desr(n.toString())).get().mB2B);
	}

	@Test
	public void gsChangeRequestIsReadBackAsItself() {
		// interData.create chooses the subclass from the text itself, so the instanceof check
		// guards the cast on the next line.
		interData d = interData.create(new brAskGsChange(12, 3, 4).toString());
		assertTrue(d instanceof brAskGsChange);
		assertEquals(4, ((brAskGsChange) d).mToGs);
	}

	@Test
	public void xmlValuesAreEscaped() {
		nuXml x = new nuXml();
		x.sE("a");
		x.wA("n", "\"x\"");
		x.wE("b", "1 < 2 & 3");
		x.eE();
		// Attribute values escape quotes as &quot;, and element text escapes < and & as &lt; and
		// &amp;.
		assertTrue(x.get().contains("<a n=\"&quot;x&quot;\">"));
		assertTrue(x.get().contains("<b>1 &lt; 2 &amp; 3</b>"));
	}

	@Test
	public void encoderWithAnIvEncryptsAndDecrypts() {
		encoder en = new encoder("0123456789abcdef", "00:01:02:03:04:05:06:07:08:09:0A:0B:0C:0D:0E:0F");
		String c = en.en("주문 1001");
		assertNotNull(c);
		// initDe must return true before de can decrypt; the Korean text checks that multi-byte
		// characters survive the round trip.
		assertTrue(en.initDe());
		assertEquals("주문 1001", en.de(c));
	}
}
