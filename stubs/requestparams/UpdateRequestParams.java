// Stand-in for the consent SDK's request parameters.
package requestparams;

public final class UpdateRequestParams {
    public boolean flag;

    public UpdateRequestParams() {
    }

    public UpdateRequestParams(UpdateRequestParams builder) {
        this.flag = builder.flag;
    }
}
