package app.alphabet;

/**
 * One main-menu cell: an icon and its title.
 */
public final class GridItem {
    private int imageId;
    private String title;

    public GridItem(int imageId, String title) {
        this.imageId = imageId;
        this.title = title;
    }

    public final int getImageId() {
        return imageId;
    }

    public final String getTitle() {
        return title;
    }
}
