/*
 * Binds saved image paths to rows that show a thumbnail, a size in KB, and share and delete
 * buttons. Share taps go to the host's ItemActionListener. Delete taps open a confirmation whose
 * Yes handler calls deleteFile and removes the path. The caller's list is kept, not copied, so
 * removals here change it too.
 */
package com.lanvalor.firetextphotoframe;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CreationsAdapter extends RecyclerView.Adapter<CreationsAdapter.CreationViewHolder> {
    ItemActionListener listener;
    public Context context;
    SparseBooleanArray checked;

    /**
     * The host screen implements this, and ItemShareClickListener calls onShareRequested with the
     * bound row position.
     */
    public interface ItemActionListener {
        void onShareRequested(int pos);

        void onDeleteRequested(int pos);
    }

    public CreationsAdapter(Context con, ItemActionListener listener, ArrayList<String> mypaths) {
        this.listener = listener;
        pendingPaths = new ArrayList<String>();
        paths = mypaths;
        checked = new SparseBooleanArray(pendingPaths.size());
        context = con;
    }

    ArrayList<String> pendingPaths;

    @Override
    public int getItemCount() {
        // The count comes from paths alone, so any change to paths needs a notify call, as the
        // delete handler makes.
        return paths.size();
    }

    public class CreationViewHolder extends RecyclerView.ViewHolder {

        String caption;
        ImageView photoView;
        ImageView shareView;
        ImageView deleteView;
        TextView sizeView;

        public CreationViewHolder(final View itemView) {
            super(itemView);
            photoView = (ImageView) itemView.findViewById(R.id.iv_creationimage);
            shareView = (ImageView) itemView.findViewById(R.id.imgShare);
            deleteView = (ImageView) itemView.findViewById(R.id.imgDelete);
            sizeView = (TextView) itemView.findViewById(R.id.img_size);

        }
    }

    ArrayList<String> paths;
    CreationsAdapter parent;

    // Removes the file's entry from the media store
    public void deleteFile(ContentResolver resolver, File file) {

        // Rows are matched on the DATA column, first by canonical path. If resolving that path
        // throws IOException, the absolute path is used instead.
        String canonicalPath;
        try {
            canonicalPath = file.getCanonicalPath();
        } catch (IOException e) {
            canonicalPath = file.getAbsolutePath();
        }
        // This is the Files table on the external volume, so matches are not limited to images.
        final Uri uri = MediaStore.Files.getContentUri("external");

        final int result = resolver.delete(uri,
                MediaStore.Files.FileColumns.DATA + "=?", new String[]{canonicalPath});
        // Zero rows deleted means no match. The retry with the absolute path, and the scan
        // broadcast, run only when the two paths differ, as with a path through a symbolic link.
        if (result == 0) {
            final String absolutePath = file.getAbsolutePath();
            if (!absolutePath.equals(canonicalPath)) {
                resolver.delete(uri,
                        MediaStore.Files.FileColumns.DATA + "=?", new String[]{absolutePath});
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            }
        }
    }

    @Override
    public void onBindViewHolder(CreationViewHolder item, int position) {
        // Each bind makes new listeners holding this position, so a recycled holder acts on its
        // new row.
        item.photoView.setImageURI(Uri.parse(paths.get(position)));

        item.photoView.setOnClickListener(new PhotoClickListener(this, position));

        item.shareView.setOnClickListener(new ItemShareClickListener(this, position));

        item.deleteView.setOnClickListener(new DeleteClickListener(this, position));

        File filePath = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/" + AppConfig.folderName);
        // The caption comes from the time of binding, not from the file's name, and changes on
        // every rebind. The holder stores it but does not show it.
        String formattedDate = new SimpleDateFormat("yyyyMMdd_HHmmss")
                .format(new Date());
        String nFileName = formattedDate + ".png";
        File newMediaFile = new File(filePath, nFileName);
        // Renaming a file to itself leaves it where it is.
        newMediaFile.renameTo(newMediaFile);
        item.caption = AppConfig.folderName + " " + nFileName;
        long filesize = new File(paths.get(position)).length();
        // Integer division drops the remainder: 2,600 bytes shows as 2 KB, and a missing file, of
        // length 0, shows 0 KB.
        int size = (int) (filesize / 1024);
        String filesizeKb = String.valueOf(size) + " KB";
        item.sizeView.setText(filesizeKb);
    }

    @Override
    public CreationViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new CreationViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.mycreation_items, viewGroup, false));
    }
}
