package zed.d0c.genmogrify.mogrifications;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * One possible output of a mogrification. A result object in the JSON may also carry
 * copyProperties and properties, which the subclasses interpret.
 */
public abstract class GenMogResult<V> {
    protected V output;

    protected GenMogResult(V output) {
        this.output = output;
    }

    public abstract V getOutput(V input);

    public abstract void setCopyProps(JsonElement copyProps);

    public abstract void setProperties(JsonElement jsonElement);

    /**
     * A missing copyProperties reaches setCopyProps as null, read as false. setProperties is only
     * called when the object has properties.
     */
    public GenMogResult<V> parseObjectData(JsonObject jsonObject) {
        this.setCopyProps(jsonObject.get(MogrificationParser.COPY_PROPERTIES_KEY));
        if (jsonObject.has(MogrificationParser.PROPERTIES_KEY)) {
            this.setProperties(jsonObject.get(MogrificationParser.PROPERTIES_KEY));
        }
        return this;
    }
}
