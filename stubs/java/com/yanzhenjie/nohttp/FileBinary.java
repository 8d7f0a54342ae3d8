// Stand-in for NoHttp's FileBinary: a file sent as one part of a multipart upload.
package com.yanzhenjie.nohttp;

import java.io.File;

public class FileBinary {
    final File file;

    public FileBinary(File file) {
        this.file = file;
    }
}
