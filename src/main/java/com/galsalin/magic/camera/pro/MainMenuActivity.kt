/*
 * Lets the user pick a photo feature, gated on the write-storage permission, then crop a square
 * image, save it as a JPEG on external storage in the background, and open the filter or edit
 * screen with the saved file's path. A feature button records its choice in selectedOption and
 * starts the cropper. onActivityResult receives the cropped image's URI and runs
 * AsyncTaskSaveImage. That task's onPostExecute calls openNextView, which reads selectedOption to
 * choose the next screen. isActivated is set by the permission checks and read by the press
 * methods, and veoEmergente tracks the llEmergente overlay so that back closes it first.
 */
package com.galsalin.magic.camera.pro

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import com.revsdk.pub.core.settings.GlobalSettings
import com.revsdk.pub.`in`.ActivityRevSDK
import com.revsdk.pub.`in`.RevSDK
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView

import java.io.File
import java.io.FileOutputStream
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date

class MainMenuActivity : ActivityRevSDK() {

    /**
     * The three overrides each return five resource ids in the same numbered order (1 to 5), so
     * keep the lists the same length and order when editing.
     */
    protected override fun logosList(): IntArray {
        return intArrayOf(R.mipmap.splas_1_logo, R.mipmap.splas_2_logo_video, R.mipmap.splas_3_logo, R.mipmap.splas_4_logo, R.mipmap.splas_5_logo)
    }

    protected override fun buttonsList(): IntArray {
        return intArrayOf(R.mipmap.splas_1_taptostart, R.mipmap.splas_2_tap_start, R.mipmap.splas_3_start, R.mipmap.splas_4_start, R.mipmap.splas_5_start)
    }

    protected override fun backgroundList(): IntArray {
        return intArrayOf(R.mipmap.splas_1_fondo, R.mipmap.splas_2_fondo_principal, R.mipmap.splas_3_fondo, R.mipmap.splas_4_fondo, R.mipmap.splas_5_fondo_general)
    }

    /**
     * 0 until a feature button is pressed; openNextView routes 1 to FastFiltersActivity and 2 to
     * EditPictureActivity, and does nothing for any other value.
     */
    var selectedOption: Int = 0
    /**
     * Must change together with llEmergente's visibility; the back handler reads it to decide
     * whether to close the overlay or leave the screen.
     */
    var veoEmergente: Boolean = false
    /**
     * Becomes true once write-storage permission is known to be granted; nothing here sets it back
     * to false.
     */
    var isActivated: Boolean = false

    protected override fun onCreateMethodContent() {

        // requestWindowFeature has to run before setContentView, otherwise Android throws because
        // the window content already exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.activity_main_menu)
        setBanner(R.id.banner)

        val llEmergente = findViewById<LinearLayout>(R.id.llEmergente)
        llEmergente.visibility = View.GONE
        veoEmergente = false

        // A permission request finishes asynchronously in onRequestPermissionsResult, so
        // isActivated may still be false when the buttons below are wired.
        checkPermissions()

        val imgBtnBack = findViewById<ImageView>(R.id.imgBtnBack)
        imgBtnBack.setOnClickListener { onBackPressed() }

        val imgBtnFastFilter = findViewById<ImageView>(R.id.imgBtnFastFilter)
        imgBtnFastFilter.setOnClickListener { pressFastFilters() }

        val imgBtnEditPicture = findViewById<ImageView>(R.id.imgBtnEditPicture)
        imgBtnEditPicture.setOnClickListener { pressEditPicture() }

        val imgBtnZoomCamera = findViewById<ImageView>(R.id.imgBtnZoomCamera)
        imgBtnZoomCamera.setOnClickListener { pressZoomCamera() }

        val imgBtnGallery = findViewById<ImageView>(R.id.imgBtnGallery)
        imgBtnGallery.setOnClickListener{ pressGallery() }

        val imgBtnFromCamera = findViewById<ImageView>(R.id.imgBtnFromCamera)
        imgBtnFromCamera.setOnClickListener { pressFromCamera() }

        val imgBtnFromGallery = findViewById<ImageView>(R.id.imgBtnFromGallery)
        imgBtnFromGallery.setOnClickListener { pressFromGallery() }
    }


    /**
     * The first back press only hides the overlay; a second one leaves through
     * RevSDK.onBackActivity to MainActivity.
     */
    protected override fun onBackPressedMethodContent() {
        if (veoEmergente) {
            val llEmergente = findViewById<LinearLayout>(R.id.llEmergente)
            llEmergente.visibility = View.GONE
            veoEmergente = false
        } else {
            RevSDK.onBackActivity(this, MainActivity::class.java, null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //Transparent theme when external settings are enabled
        if (GlobalSettings.ENABLE_EXTERNAL_SETTINGS)
            setTheme(R.style.AppTheme_Transparent)
    }

    /**
     * Re-checking here lets a permission granted in system settings while the activity was stopped
     * set isActivated.
     */
    override fun onRestart() {
        checkPermissions()
        super.onRestart()
    }

    /**
     * When permission is missing, this only asks for it with request code 100 and leaves
     * isActivated unchanged; the answer arrives later in onRequestPermissionsResult.
     */
    fun checkPermissions() {
        val permission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)

        if (permission != PackageManager.PERMISSION_GRANTED) {
            //I don't have permission
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                100
            )
        } else {
            //I have permission
            isActivated = true
        }
    }


    /**
     * Only code 100 is handled, and a denial leaves isActivated as it was. pressZoomCamera asks
     * for CAMERA with the same code, so a granted camera request also lands in this branch.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            100 -> {
                // grantResults is empty when the request is interrupted. Only the first entry is
                // checked.
                if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    isActivated = true
                }
            }
        }
    }

    /**
     * Without permission, a tap only requests it, so the user has to tap again after granting.
     */
    fun pressFastFilters() {
        if (isActivated) {
            selectedOption = 1
            launchCropImage()
        } else {
            checkPermissions()
        }
    }

    fun pressEditPicture() {
        if (isActivated) {
            selectedOption = 2
            launchCropImage()
        } else {
            checkPermissions()
        }
    }

    /**
     * Both storage (isActivated) and CAMERA are needed; a tap that triggers the camera request
     * doesn't open ZoomCameraActivity, so a second tap is required.
     */
    fun pressZoomCamera() {
        if (isActivated) {
            //Verify and call camera
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), 100)
            } else {
                RevSDK.onBackActivity(this, ZoomCameraActivity::class.java, null)
            }
        } else {
            checkPermissions()
        }
    }

    fun pressGallery() {
        if (isActivated) {
            val intent = Intent(this,GalleryActivity::class.java)
            startActivity(intent)
            finish()
        } else {
            checkPermissions()
        }
    }

    /**
     * An aspect ratio of 100:100 locks the crop frame to a square; the result returns to
     * onActivityResult under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    fun launchCropImage() {
        CropImage.activity().setAspectRatio(100, 100).setGuidelines(CropImageView.Guidelines.ON).start(this)
    }

    /**
     * Starts the same crop without checking isActivated or setting selectedOption, so openNextView
     * routes by whatever value an earlier press left.
     */
    fun pressFromCamera() {
        CropImage.activity().setAspectRatio(100, 100).setGuidelines(CropImageView.Guidelines.ON).start(this)
    }

    fun pressFromGallery() {
        CropImage.activity().setAspectRatio(100, 100).setGuidelines(CropImageView.Guidelines.ON).start(this)
    }

    /**
     * Open next view
     */
    fun openNextView(rutaFoto: String) {
        // For example, after pressEditPicture set 2, the saved path goes to openEditPicture.
        when (selectedOption) {
            1 -> openFastFilter(rutaFoto)
            2 -> openEditPicture(rutaFoto)
        }
    }

    /**
     * The path travels under the extra key "rutaFoto"; finish() removes this screen so back from
     * the next one doesn't return here.
     */
    fun openFastFilter(rutaFoto: String) {
        val intent = Intent(this, FastFiltersActivity::class.java)
        intent.putExtra("rutaFoto", rutaFoto)
        startActivity(intent)
        finish()
    }

    fun openEditPicture(rutaFoto: String) {
        val intent = Intent(this, EditPictureActivity::class.java)
        intent.putExtra("rutaFoto", rutaFoto)
        startActivity(intent)
        finish()
    }

    /**
     * A cancelled crop matches neither branch and returns silently; on success, result.uri points
     * to the cropped image that the task copies into a file.
     */
    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            val result = CropImage.getActivityResult(data)

            if (resultCode == Activity.RESULT_OK) {
                AsyncTaskSaveImage(this, result.uri).execute()
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Toast.makeText(this, "Something was wrong, please try again", Toast.LENGTH_SHORT).show()
            }
        }
    }

    companion object {
        /**
         * The task reaches the activity only through a WeakReference, so a running save does not
         * keep the screen alive.
         */
        class AsyncTaskSaveImage internal constructor(context: MainMenuActivity, private val imageUriTaken: Uri) :
            AsyncTask<Int, String, String>() {
            private val activityReference: WeakReference<MainMenuActivity>

            //Progress dialog shown while saving
            private var pDialog: ProgressDialog? = null

            /**
             * Carries the saved file's path from doInBackground to onPostExecute; an empty string
             * there means nothing usable was written.
             */
            private var rutaFoto = ""

            init {
                activityReference = WeakReference(context)
            }

            /**
             * Runs on the UI thread before the background work; because the dialog can't be
             * cancelled, it blocks the screen until onPostExecute dismisses it.
             */
            override fun onPreExecute() {
                val activity = activityReference.get()
                pDialog = ProgressDialog(activity)
                pDialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
                pDialog!!.setMessage("Saving...")
                pDialog!!.setCancelable(false)
                pDialog!!.max = 100
                pDialog!!.show()
            }

            /**
             * Saving the cropped image in background thread
             */
            protected override fun doInBackground(vararg params: Int?): String {
                //Define the folder where the file will be save
                val pathFolder =
                    Environment.getExternalStorageDirectory().absolutePath + activityReference.get()!!.resources
                        .getString(R.string.saveFolderTemp)

                //LOG.
                Log.e("AVISO", "RUTA CARPETA --> $pathFolder")

                //Define the Folder and the file for the photo
                val folder = File(pathFolder)
                // mkdirs also creates any missing parent folders under the external storage root
                // plus the saveFolderTemp string.
                folder.mkdirs()

                //Create folder
                if (!folder.exists()) {
                    folder.mkdirs()
                } else {
                    //LOG.
                    Log.e("AVISO", "LA CARPETA EXISTE")
                }

                //Artificial delay
                Thread.sleep(2500)

                // A save at 14:05:09 gets a name ending in _140509.jpg. Two saves within the same
                // second produce the same name, and the later one overwrites the earlier file.
                val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
                val nameFile = "IMG_$timeStamp.jpg"
                val file = File(pathFolder, nameFile)

                // The path is recorded before writing. A failed write below clears it, so it is
                // handed on only when the crop was saved.
                rutaFoto = file.absolutePath
                // Decodes the full cropped bitmap on the worker thread; get()!! throws if the
                // activity has already been collected.
                val bitmap = MediaStore.Images.Media.getBitmap(activityReference.get()!!.contentResolver, imageUriTaken)

                // Writes JPEG at quality 100; use closes the stream even when compress or flush
                // throws.
                try {
                    FileOutputStream(file).use { out ->
                        if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) rutaFoto = ""
                        out.flush()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    rutaFoto = ""

                    //LOG.
                    Log.e("AVISO", "FALLO AL COMVERTIR IMAGEN")
                }

                //Artificial delay
                Thread.sleep(2500)

                // The return value is not used, because onPostExecute reads the rutaFoto field
                // instead.
                return ""
            }

            protected override fun onPostExecute(result: String?) {

                val activity = activityReference.get()

                // The next screen opens before the dialog goes away. A crop that was not saved
                // opens nothing and says so.
                if (rutaFoto.isEmpty()) Toast.makeText(activity, "Something was wrong, please try again", Toast.LENGTH_SHORT).show()
                else activity!!.openNextView(rutaFoto)

                // If dismiss fails, the code falls back to cancel and then hide, so a dialog whose
                // window is gone after openNextView's finish() doesn't crash the app.
                try {
                    pDialog!!.dismiss()
                } catch (e: Exception) {
                    try {
                        pDialog!!.cancel()
                    } catch (e1: Exception) {
                        pDialog!!.hide()
                    }

                }

            }
        }
    }
}
