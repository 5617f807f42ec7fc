// Stand-in for the Brightcove player SDK (not served): one error of a catalog lookup.
package com.brightcove.player.edge;

public class CatalogError {
    private final String catalogErrorCode;
    private final Throwable throwable;

    public CatalogError(String catalogErrorCode, Throwable throwable) {
        this.catalogErrorCode = catalogErrorCode;
        this.throwable = throwable;
    }

    public String getCatalogErrorCode() {
        return catalogErrorCode;
    }

    public Throwable getThrowable() {
        return throwable;
    }
}
