/*
 * Checks ApiResponseDeserializer through a Gson instance that has it registered for ApiResponse,
 * reading JSON into ApiResponse<List<String>>. The tests cover taking the payload from a normal
 * answer, reading an error answer's message and code, and refusing input that is not a JSON
 * object.
 */
package com.prilatix.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The REST envelope that every /webapi/ answer is read through. */
@RunWith(RobolectricTestRunner.class)
public class ApiResponseDeserializerTest {
    /**
     * The TypeToken keeps the List<String> payload type, which ApiResponse.class alone would lose
     * to erasure.
     */
    private static final Type LIST_OF_NAMES = new TypeToken<ApiResponse<List<String>>>() {}.getType();

    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(ApiResponse.class, new ApiResponseDeserializer<Object>())
            .create();

    @Test
    public void payloadIsTheFirstKeyThatIsNoControlField() {
        // The payload sits under systems, not data. It is taken because it is the first key
        // besides isError, and extra, which comes after it, is ignored.
        ApiResponse<List<String>> response =
                gson.fromJson("{\"isError\":false,\"systems\":[\"web01\",\"db02\"],\"extra\":1}", LIST_OF_NAMES);

        assertFalse(response.isError());
        assertEquals(List.of("web01", "db02"), response.getData());
        assertNull(response.getErrorMessage());
        // When errorMessage and errorCode are absent, both read as null.
        assertNull(response.getErrorCode());
    }

    @Test
    public void errorAnswerCarriesMessageAndCodeWithoutData() {
        ApiResponse<List<String>> response = gson.fromJson(
                "{\"isError\":true,\"errorMessage\":\"Token expired\",\"errorCode\":401,\"data\":null}", LIST_OF_NAMES);

        assertTrue(response.isError());
        assertEquals("Token expired", response.getErrorMessage());
        assertEquals(Integer.valueOf(401), response.getErrorCode());
        // data is present but null, so getData gives null.
        assertNull(response.getData());
    }

    @Test
    public void answerThatIsNoObjectIsRefused() {
        // A top-level array is refused with JsonParseException.
        assertThrows(JsonParseException.class, () -> gson.fromJson("[1,2]", LIST_OF_NAMES));
    }
}
