package config;

import java.util.List;

import captureoptions.CaptureOptions;

/** What one capture request is made of: its template, target surfaces and options. */
public final class CaptureConfig {
    public final int templateType;
    public final List surfaces;
    public final CaptureOptions options;

    public CaptureConfig(int templateType, List surfaces, CaptureOptions options) {
        this.templateType = templateType;
        this.surfaces = surfaces;
        this.options = options;
    }
}
