// Stand-in for the unserved update-app library (com.vector.update_app): what a version check found.
package com.vector.update_app;

public class UpdateAppBean {
    private String update;
    private String new_version;
    private String apk_file_url;
    private String update_log;
    private String target_size;
    private boolean constraint;
    private String targetPath;
    private HttpManager httpManager;

    /** The update flag is "Yes" when there is a newer version. */
    public boolean isUpdate() {
        return "Yes".equals(update);
    }

    public UpdateAppBean setUpdate(String update) {
        this.update = update;
        return this;
    }

    public String getNew_version() {
        return new_version;
    }

    public UpdateAppBean setNew_version(String new_version) {
        this.new_version = new_version;
        return this;
    }

    public String getApk_file_url() {
        return apk_file_url;
    }

    public UpdateAppBean setApk_file_url(String apk_file_url) {
        this.apk_file_url = apk_file_url;
        return this;
    }

    public String getUpdate_log() {
        return update_log;
    }

    public UpdateAppBean setUpdate_log(String update_log) {
        this.update_log = update_log;
        return this;
    }

    public String getTarget_size() {
        return target_size;
    }

    public UpdateAppBean setTarget_size(String target_size) {
        this.target_size = target_size;
        return this;
    }

    public boolean isConstraint() {
        return constraint;
    }

    public UpdateAppBean setConstraint(boolean constraint) {
        this.constraint = constraint;
        return this;
    }

    public String getTargetPath() {
        return targetPath;
    }

    public UpdateAppBean setTargetPath(String targetPath) {
        this.targetPath = targetPath;
        return this;
    }

    public HttpManager getHttpManager() {
        return httpManager;
    }

    public UpdateAppBean setHttpManager(HttpManager httpManager) {
        this.httpManager = httpManager;
        return this;
    }
}
