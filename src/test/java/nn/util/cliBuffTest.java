/*
 * Feeds cliBuff hand-built frames to check that it splits several frames that arrive in one read
 * and holds back a partial frame until the rest arrives.
 */
package nn.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

/** Framing of the dispatch protocol: 4-byte big-endian length, then UTF-8. */
public class cliBuffTest {
	private static ByteBuffer frames(String... texts) {
		ByteBuffer b = ByteBuffer.allocate(4096);
		for (String t : texts) {
			byte[] d = t.getBytes(StandardCharsets.UTF_8);
			// putInt writes the byte count big-endian, which is ByteBuffer's default order; each
			// Korean syllable takes 3 UTF-8 bytes, so the second frame's body is 9 bytes long.
			b.putInt(d.length);
			b.put(d);
		}
		return b;
	}

	@Test
	public void twoFramesInOneReadComeOutInOrder() {
		ByteBuffer b = frames("<a/>", "<주문/>");
		cliBuff cb = new cliBuff();
		// recv gets the buffer and its filled length, which is its position; true means a whole
		// frame is ready for getStr.
		assertTrue(cb.recv(b, b.position()));
		assertEquals("<a/>", cb.getStr());
		assertTrue(cb.parse());
		assertEquals("<주문/>", cb.getStr());
		// parse moves to the next buffered frame; when none is left it returns false, and getStr
		// then gives null.
		assertFalse(cb.parse());
		assertNull(cb.getStr());
	}

	@Test
	public void frameSplitAcrossReadsWaitsForItsTail() {
		ByteBuffer b = frames("<x>" + "y".repeat(2000) + "</x>");
		int all = b.position();
		cliBuff cb = new cliBuff();
		ByteBuffer head = ByteBuffer.allocate(10);
		for (int i = 0; i < 10; i++) head.put(b.get(i));
		// Ten bytes are the 4-byte length plus 6 body bytes, which is not a whole frame, so recv
		// returns false.
		assertFalse(cb.recv(head, 10));
		ByteBuffer tail = ByteBuffer.allocate(all - 10);
		for (int i = 10; i < all; i++) tail.put(b.get(i));
		assertTrue(cb.recv(tail, all - 10));
		// 2007 = 3 characters for <x>, plus 2000 y's, plus 4 for </x>.
		assertEquals(2007, cb.getStr().length());
	}
}
