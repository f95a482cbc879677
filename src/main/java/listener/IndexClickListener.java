package listener;

/** A tap on the list row or page at the given position. */
public interface IndexClickListener {
    void onItemClick(int position);
}
