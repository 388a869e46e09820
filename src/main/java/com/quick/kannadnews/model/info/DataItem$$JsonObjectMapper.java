/*
 * Reads and writes DataItem as JSON with LoganSquare on top of Jackson's streaming parser and
 * generator. parse walks one JSON object, passing each key and its value to parseField, which
 * fills the matching setter and ignores keys it does not know; serialize writes the non-null
 * fields back under the same keys. The three text fields are converted directly, and the seven
 * Object-typed fields go through LoganSquare's general Object mapper, so they keep whatever JSON
 * shape they arrived in.
 */
package com.quick.kannadnews.model.info;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DataItem$$JsonObjectMapper extends JsonMapper<DataItem> {
  /**
   * Looked up once when the class loads and shared by every parse and serialize call.
   */
  private static final JsonMapper<Object> OBJECT_MAPPER = LoganSquare.mapperFor(Object.class);

  @Override
  public DataItem parse(JsonParser jsonParser) throws IOException {
    DataItem instance = new DataItem();
    // A fresh parser has no current token yet, while a caller that has already advanced leaves it
    // on the opening brace; both cases end up on the first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any other value, such as null or an array, is skipped and gives null rather than an empty
    // DataItem.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name onto its value before parseField reads it.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If the value was an object or array that parseField left unread, as for an unknown key,
      // this jumps to its end so the next token is the next field name; for scalars it does
      // nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DataItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("app_name".equals(fieldName)) {
      // getValueAsString(null) turns numbers and booleans into text and gives null for a JSON
      // null, object or array, so "id": 5 is stored as "5".
      instance.setAppName(jsonParser.getValueAsString(null));
    } else if ("application_id".equals(fieldName)) {
      instance.setApplicationId(jsonParser.getValueAsString(null));
    } else if ("id".equals(fieldName)) {
      instance.setId(jsonParser.getValueAsString(null));
    } else if ("more1".equals(fieldName)) {
      instance.setMore1(OBJECT_MAPPER.parse(jsonParser));
    } else if ("more2".equals(fieldName)) {
      instance.setMore2(OBJECT_MAPPER.parse(jsonParser));
    } else if ("more3".equals(fieldName)) {
      instance.setMore3(OBJECT_MAPPER.parse(jsonParser));
    } else if ("other".equals(fieldName)) {
      instance.setOther(OBJECT_MAPPER.parse(jsonParser));
    } else if ("unit1".equals(fieldName)) {
      instance.setUnit1(OBJECT_MAPPER.parse(jsonParser));
    } else if ("unit2".equals(fieldName)) {
      instance.setUnit2(OBJECT_MAPPER.parse(jsonParser));
    } else if ("unit3".equals(fieldName)) {
      instance.setUnit3(OBJECT_MAPPER.parse(jsonParser));
    }
  }

  @Override
  public void serialize(DataItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out instead of written as JSON null; parsing the output leaves them
    // null again, so a round trip keeps them.
    if (object.getAppName() != null) {
      jsonGenerator.writeStringField("app_name", object.getAppName());
    }
    if (object.getApplicationId() != null) {
      jsonGenerator.writeStringField("application_id", object.getApplicationId());
    }
    if (object.getId() != null) {
      jsonGenerator.writeStringField("id", object.getId());
    }
    // Object-typed values are written under their key, each with its own start and end.
    if (object.getMore1() != null) {
      jsonGenerator.writeFieldName("more1");
      OBJECT_MAPPER.serialize(object.getMore1(), jsonGenerator, true);
    }
    if (object.getMore2() != null) {
      jsonGenerator.writeFieldName("more2");
      OBJECT_MAPPER.serialize(object.getMore2(), jsonGenerator, true);
    }
    if (object.getMore3() != null) {
      jsonGenerator.writeFieldName("more3");
      OBJECT_MAPPER.serialize(object.getMore3(), jsonGenerator, true);
    }
    if (object.getOther() != null) {
      jsonGenerator.writeFieldName("other");
      OBJECT_MAPPER.serialize(object.getOther(), jsonGenerator, true);
    }
    if (object.getUnit1() != null) {
      jsonGenerator.writeFieldName("unit1");
      OBJECT_MAPPER.serialize(object.getUnit1(), jsonGenerator, true);
    }
    if (object.getUnit2() != null) {
      jsonGenerator.writeFieldName("unit2");
      OBJECT_MAPPER.serialize(object.getUnit2(), jsonGenerator, true);
    }
    if (object.getUnit3() != null) {
      jsonGenerator.writeFieldName("unit3");
      OBJECT_MAPPER.serialize(object.getUnit3(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
