/*
 * Reads and writes MyReviewItem's three string fields for LoganSquare. OtherReviewItem's mapper
 * also calls this parseField and serialize, so a field added here is handled for both item types.
 * parse loops over the object's fields and skips unknown keys, and serialize leaves out null
 * fields.
 */
package com.quick.kannadnews.model.review;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * LoganSquare mapper for MyReviewItem.
 */
public final class MyReviewItem$$JsonObjectMapper extends JsonMapper<MyReviewItem> {

  @Override
  public MyReviewItem parse(JsonParser jsonParser) throws IOException {
    MyReviewItem instance = new MyReviewItem();
    // Advances to the first token when parsing starts on a fresh stream.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a null array item, yields null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MyReviewItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("name".equals(fieldName)) {
      instance.setName(jsonParser.getValueAsString(null));
    } else if ("rating".equals(fieldName)) {
      // Rating is read as text, so a numeric 4 in the JSON arrives as "4".
      instance.setRating(jsonParser.getValueAsString(null));
    } else if ("review".equals(fieldName)) {
      instance.setReview(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(MyReviewItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getName() != null) {
      jsonGenerator.writeStringField("name", object.getName());
    }
    if (object.getRating() != null) {
      jsonGenerator.writeStringField("rating", object.getRating());
    }
    if (object.getReview() != null) {
      jsonGenerator.writeStringField("review", object.getReview());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
