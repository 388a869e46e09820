/*
 * Parses OtherReviewItem objects with its own field loop but hands every field to MyReviewItem's
 * mapper, because the subclass adds no fields. The instance it fills is an OtherReviewItem, which
 * that mapper accepts as a MyReviewItem.
 */
package com.quick.kannadnews.model.review;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * LoganSquare mapper for OtherReviewItem; its fields are MyReviewItem's, read and written by that mapper.
 */
public final class OtherReviewItem$$JsonObjectMapper extends JsonMapper<OtherReviewItem> {
  private static final JsonMapper<MyReviewItem> PARENT_MAPPER = LoganSquare.mapperFor(MyReviewItem.class);

  @Override
  public OtherReviewItem parse(JsonParser jsonParser) throws IOException {
    OtherReviewItem instance = new OtherReviewItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object yields null, as in the parent mapper.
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
  public void parseField(OtherReviewItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    // The inherited setters are called here, so unknown keys are ignored exactly as they are for
    // MyReviewItem.
    PARENT_MAPPER.parseField(instance, fieldName, jsonParser);
  }

  @Override
  public void serialize(OtherReviewItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // The parent mapper writes the whole object, braces included, so the output matches a
    // MyReviewItem's exactly.
    PARENT_MAPPER.serialize(object, jsonGenerator, writeStartAndEnd);
  }
}
