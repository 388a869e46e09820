/*
 * Reads and writes Datas for LoganSquare. parse walks the object, and parseField turns the
 * my_review and other_review arrays into lists by calling each item type's mapper. The item
 * mappers are looked up once, in static fields, when this class loads. serialize leaves out null
 * lists and drops null elements from the arrays it writes, so a round trip can shorten a list.
 */
package com.quick.kannadnews.model.review;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * LoganSquare mapper for Datas; the review lists use their items' mappers.
 */
public final class Datas$$JsonObjectMapper extends JsonMapper<Datas> {
  /**
   * mapperFor resolves the mapper for the class; holding it statically avoids a lookup for every
   * item.
   */
  private static final JsonMapper<MyReviewItem> MYREVIEWITEM_MAPPER = LoganSquare.mapperFor(MyReviewItem.class);
  private static final JsonMapper<OtherReviewItem> OTHERREVIEWITEM_MAPPER = LoganSquare.mapperFor(OtherReviewItem.class);

  @Override
  public Datas parse(JsonParser jsonParser) throws IOException {
    Datas instance = new Datas();
    // Advances to the first token when parsing starts on a fresh stream.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null for anything other than an object, e.g. a JSON null where a Datas is expected.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over any nested value under an unknown key, so the next nextToken reaches a field
      // name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Datas instance, String fieldName, JsonParser jsonParser) throws IOException {
    // A list is read item by item up to END_ARRAY; any other value (JSON null) gives null.
    if ("my_review".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<MyReviewItem> collection = new ArrayList<MyReviewItem>();
        // Each nextToken lands on an item's START_OBJECT, which the item mapper consumes up to its
        // END_OBJECT. A JSON null item adds null, so [{...}, null] gives two entries, the second
        // one null.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(MYREVIEWITEM_MAPPER.parse(jsonParser));
        }
        instance.setMyReview(collection);
      } else {
        instance.setMyReview(null);
      }
    } else if ("other_review".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<OtherReviewItem> collection = new ArrayList<OtherReviewItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(OTHERREVIEWITEM_MAPPER.parse(jsonParser));
        }
        instance.setOtherReview(collection);
      } else {
        instance.setOtherReview(null);
      }
    }
  }

  @Override
  public void serialize(Datas object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    final List<MyReviewItem> myReview = object.getMyReview();
    // An absent list writes no key at all rather than "my_review": null.
    if (myReview != null) {
      jsonGenerator.writeFieldName("my_review");
      jsonGenerator.writeStartArray();
      for (MyReviewItem element : myReview) {
        // Null elements are skipped, so a list [a, null, b] is written as a two-item array.
        if (element != null) {
          MYREVIEWITEM_MAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    final List<OtherReviewItem> otherReview = object.getOtherReview();
    if (otherReview != null) {
      jsonGenerator.writeFieldName("other_review");
      jsonGenerator.writeStartArray();
      for (OtherReviewItem element : otherReview) {
        if (element != null) {
          OTHERREVIEWITEM_MAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
