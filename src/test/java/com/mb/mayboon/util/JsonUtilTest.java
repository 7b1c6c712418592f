/*
 * Parses reply text with JsonUtil: numbers become strings in the reply map, and a nested array
 * stays as text that parseNestedList turns into row maps. Malformed or null input gives null or an
 * empty list.
 */
package com.mb.mayboon.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.Test;

public class JsonUtilTest {

	@Test
	public void replyKeepsNestedBodyAsTextThatParsesAgain() {
		Map<String, String> reply = JsonUtil.parseJsonObject(
				"{\"ErrorCode\":0,\"RecordCount\":2,\"Body\":[{\"Id\":1,\"Name\":\"a\"},{\"Id\":2,\"Name\":null}]}");
		assertEquals("0", reply.get("ErrorCode"));
		List<Map<String, String>> rows = JsonUtil.parseNestedList(reply, "Body");
		assertEquals(2, rows.size());
		assertEquals("a", rows.get(0).get("Name"));
		// A JSON null becomes the text null, not a Java null.
		assertEquals("null", rows.get(1).get("Name"));
	}

	@Test
	public void missingOrMalformedReplies() {
		assertNull(JsonUtil.parseJsonObject("not json"));
		assertNull(JsonUtil.parseJsonObject("null"));
		assertTrue(JsonUtil.parseNestedList(null, "Body").isEmpty());
		assertNull(JsonUtil.parseJsonArray("null"));
	}
}
