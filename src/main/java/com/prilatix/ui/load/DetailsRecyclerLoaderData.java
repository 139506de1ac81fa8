package com.prilatix.ui.load;

import java.util.ArrayList;

/**
 * A browsed folder: its name and path for the header, the header's icon resource (totalCount) and
 * the files listed below it.
 */
public class DetailsRecyclerLoaderData extends LoaderData {
    private String name;
    private String path;
    private int totalCount;
    private ArrayList files;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public ArrayList getFiles() {
        return files;
    }

    public void setFiles(ArrayList files) {
        this.files = files;
    }
}
