/*
 * Gson adapter that turns a two-element JSON array, a number and then a string, into a
 * FolderEntryFeedbackElement.
 */
package app.json;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.draretro.data.model.FolderEntryFeedbackElement;

import java.lang.reflect.Type;

public class FolderEntryFeedbackDeserializer implements JsonDeserializer<FolderEntryFeedbackElement> {
  @Override
  public FolderEntryFeedbackElement deserialize(
    JsonElement json, Type typeOfT, JsonDeserializationContext context
  ) {
    JsonArray array = json.getAsJsonArray();
    // An array of any other length yields null rather than an error, while a non-array input makes
    // getAsJsonArray throw.
    if(array.size() == 2){
        int risk = array.get(0).getAsInt();
        String riskString = array.get(1).getAsString();
        return new FolderEntryFeedbackElement(risk, riskString);
    }
    return null;
  }
}
