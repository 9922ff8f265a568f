/*
 * Tests the parsing helpers of CommBase. The check methods turn null into "" or "0" and trim
 * padding. strtol, strtof and strtoi read one number per call and advance a shared one-element
 * offset array, so repeated calls walk through a string.
 */
package com.zalvalia.common;

import static org.junit.Assert.*;

import org.junit.Test;

public class CommBaseTest {

	@Test
	public void testCheck() {
		assertEquals("", CommBase.CheckString(null));
		assertEquals("a b", CommBase.CheckString(" a b "));
		assertEquals("0", CommBase.CheckNum(null));
		assertEquals("12", CommBase.CheckNum(12));
	}

	@Test
	public void testStrtolAndStrtofWalk() {
		int[] off = new int[1];
		assertEquals(12, CommBase.strtol("12 -3\t45", off));
		assertEquals(-3, CommBase.strtol("12 -3\t45", off));
		assertEquals(45, CommBase.strtol("12 -3\t45", off));
		// After three reads, off[0] is 8, the length of "12 -3\t45", so the offset sits just past
		// the last digit.
		assertEquals(8, off[0]);
		off[0] = 0;
		assertEquals(1.5, CommBase.strtof(" 1.5 -2e3", off), 0);
		assertEquals(-2000, CommBase.strtof(" 1.5 -2e3", off), 0);
		assertEquals(9, off[0]);
	}

	@Test
	public void testStopAtFirstInvalidCharacter() {
		int[] off = new int[1];
		assertEquals(2024, CommBase.strtol("2024-12-11", off));
		// Parsing stops at the '-' at index 4 and leaves the offset on it.
		assertEquals(4, off[0]);
		assertEquals(0, CommBase.strtol("- 3"));
		assertEquals(7, CommBase.strtoi("7e-".toCharArray()));
		off[0] = 0;
		assertEquals(1.5, CommBase.strtof("1.5.2e-", off), 0);
		assertEquals(3, off[0]);
	}

	@Test
	public void testStrtoiRadix() {
		int[] off = new int[1];
		assertEquals(-42, CommBase.strtoi(" -42;", 0, 10, off));
		assertEquals(4, off[0]);
		assertEquals(10, CommBase.strtoi("0A:1b", 0, 16, off));
		assertEquals(2, off[0]);
		// Restarting one past the ':' at index 2 reads "1b" in base 16: 1*16 + 11 = 27. Null is
		// passed for the offset here.
		assertEquals(27, CommBase.strtoi("0A:1b", off[0] + 1, 16, null));
	}
}
