/*
 * Reads and writes the review response for LoganSquare. data is a list parsed item by item through
 * the Datas mapper, which in turn uses the review item mappers; msg, page and status are scalars.
 * serialize writes the same four keys, leaving out null strings and a null list but always writing
 * page.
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
 * LoganSquare mapper for RateandReview; data uses the Datas mapper.
 */
public final class RateandReview$$JsonObjectMapper extends JsonMapper<RateandReview> {
  /**
   * Looked up once, when this class loads, and reused for every data item.
   */
  private static final JsonMapper<Datas> DATAS_MAPPER = LoganSquare.mapperFor(Datas.class);

  @Override
  public RateandReview parse(JsonParser jsonParser) throws IOException {
    RateandReview instance = new RateandReview();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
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
  public void parseField(RateandReview instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      // Read item by item up to END_ARRAY; any other value (JSON null) gives null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Datas> collection = new ArrayList<Datas>();
        // Each item goes through the Datas mapper, and a JSON null item becomes a null element.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(DATAS_MAPPER.parse(jsonParser));
        }
        instance.setData(collection);
      } else {
        instance.setData(null);
      }
    } else if ("msg".equals(fieldName)) {
      instance.setMsg(jsonParser.getValueAsString(null));
    } else if ("page".equals(fieldName)) {
      // getValueAsInt gives 0 for JSON null or text that is not a number; a quoted "3" still gives
      // 3.
      instance.setPage(jsonParser.getValueAsInt());
    } else if ("status".equals(fieldName)) {
      instance.setStatus(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(RateandReview object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    final List<Datas> data = object.getData();
    if (data != null) {
      jsonGenerator.writeFieldName("data");
      jsonGenerator.writeStartArray();
      for (Datas element : data) {
        // Null elements are dropped, so the written array can be shorter than the list.
        if (element != null) {
          DATAS_MAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getMsg() != null) {
      jsonGenerator.writeStringField("msg", object.getMsg());
    }
    // page is a primitive, so it is always written, as 0 when never set.
    jsonGenerator.writeNumberField("page", object.getPage());
    if (object.getStatus() != null) {
      jsonGenerator.writeStringField("status", object.getStatus());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
