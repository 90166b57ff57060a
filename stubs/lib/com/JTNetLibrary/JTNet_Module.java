package com.JTNetLibrary;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * STAND-IN for the VAN's library (a payment service that can't be had): no network is used.
 * AuthProc reads the approval (1010) or cancel (1050) frame that VanModuleJtnet builds and
 * answers it as the VAN would, from the frame itself: card number and expiry from track 2,
 * amount and tax, the frame's date as the approval date and a running approval number. A card
 * number that fails the Luhn check, or a card past its expiry, is declined.
 * GF_Encrypt hands the data back behind its 4-digit length, without encrypting it.
 */
public class JTNet_Module {
	private static final Charset EUCKR = Charset.forName("EUC-KR");
	private static final AtomicInteger SEQ = new AtomicInteger(10000000);
	/** Length of the frame body after the TID, which has no fixed width. */
	private static final int TAIL = 526;

	public byte[] GF_Encrypt(byte[] data) {
		byte[] r = new byte[data.length + 4];
		System.arraycopy(String.format("%04d", data.length).getBytes(), 0, r, 0, 4);
		System.arraycopy(data, 0, r, 4, data.length);
		return r;
	}

	public byte[] AuthProc(String ip, int port, byte[] send) {
		int end = 6;
		while (send[end] != 0x1D) end++;
		String body = new String(send, 6, end - 6, EUCKR);
		String msgType = body.substring(49, 53);
		String tail = body.substring(body.length() - TAIL);
		String transDate = tail.substring(0, 12);
		String track2 = tail.substring(60, 100).trim();
		String inst = tail.substring(101, 103);
		String amount = tail.substring(103, 112);
		String tax = tail.substring(112, 121);
		String cardNo = track2.split("=")[0];
		String exp = track2.contains("=") ? track2.substring(track2.indexOf('=') + 1) : "";

		StringBuilder r = new StringBuilder();
		byte[] head = new byte[128];
		Arrays.fill(head, (byte) ' ');
		String code;
		String msg;
		if (!luhn(cardNo)) {
			code = "8011";
			msg = "카드번호 오류";
		} else if (exp.length() < 4 || exp.substring(0, 4).compareTo(transDate.substring(0, 4)) < 0) {
			code = "8013";
			msg = "유효기간 경과";
		} else {
			code = "0000";
			msg = "1050".equals(msgType) ? "정상취소" : "정상승인";
		}
		String[] issuer = cardNo.startsWith("4") ? new String[] { "0400", "비자카드" }
				: cardNo.startsWith("5") ? new String[] { "0500", "마스터카드" }
				: cardNo.startsWith("9") ? new String[] { "0900", "비씨카드" } : new String[] { "0100", "국민카드" };
		field(r, code, 4);
		field(r, msg, 64);
		if ("0000".equals(code)) {
			field(r, String.valueOf(SEQ.incrementAndGet()), 12);
			field(r, transDate, 12);
			field(r, transDate, 12);
			field(r, "7700" + body.substring(53, body.length() - TAIL).trim(), 15);
			field(r, issuer[0], 4);
			field(r, issuer[1], 20);
			field(r, issuer[0], 4);
			field(r, issuer[1], 20);
			field(r, "1", 1);
			field(r, "1", 1);
			field(r, " ", 1);
			field(r, inst, 2);
			field(r, amount, 9);
			field(r, tax, 9);
			field(r, "000000000", 9);
			field(r, cardNo, 20);
		}
		byte[] b = r.toString().getBytes(EUCKR);
		byte[] all = Arrays.copyOf(head, 128 + b.length);
		System.arraycopy(b, 0, all, 128, b.length);
		return all;
	}

	/** Appends v padded with spaces to len bytes of EUC-KR. */
	private static void field(StringBuilder r, String v, int len) {
		r.append(v);
		for (int n = v.getBytes(EUCKR).length; n < len; n++) r.append(' ');
	}

	private static boolean luhn(String no) {
		if (!no.matches("[0-9]{13,19}")) return false;
		int sum = 0;
		for (int i = 0; i < no.length(); i++) {
			int d = no.charAt(no.length() - 1 - i) - '0';
			if (i % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
			sum += d;
		}
		return sum % 10 == 0;
	}
}
