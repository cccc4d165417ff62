]HIS@WVLJK@KFJALKBpqc/HDUS@WVLJKJWL@KQDQLJKJWQMJBJKDIW@KA@WJWA@WWLBMQAJRKRLAQMM@LBMQQLI@RLAQMQLI@M@LBMQLKCLKLQ@K@]QID\@WLAK@]QJGO@FQLA/QLI@V@QCLWVQBLAKDH@@I@H@KQVQLI@RLAQMQLI@M@LBMQQLI@FJPKQFJIPHKV/QLI@LAUWJU@WQL@VUWJU@WQ\KDH@Q\U@SDIP@BWJPKA

UWJU@WQL@V
QLI@/QLI@LAUWJU@WQL@VUWJU@WQ\KDH@Q\U@SDIP@RJJA

UWJU@WQL@V
QLI@/QLI@LAUWJU@WQL@VUWJU@WQ\KDH@Q\U@SDIP@RJJA

UWJU@WQL@V
QLI@/QLI@LAUWJU@WQL@VUWJU@WQ\KDH@Q\U@SDIP@RJJA

UWJU@WQL@V
QLI@/QLI@LAUWJU@WQL@VUWJU@WQ\KDH@Q\U@SDIP@FJS@WLKB

UWJU@WQL@V
QLI@/QLI@LAUWJU@WQL@VUWJU@WQ\KDH@Q\U@SDIP@IJFN

UWJU@WQL@V
QLI@/QLI@LAUWJU@WQL@VUWJU@WQ\KDH@Q\U@SDIP@B

UWJU@WQL@V
QLI@/QLI@LAUWJU@WQL@VUWJU@WQ\KDH@Q\U@SDIP@B

UWJU@WQL@V
QLI@/QLI@LAUWJU@WQL@VUWJU@WQ\KDH@Q\U@SDIP@FDVM

UWJU@WQL@V
QLI@/QLI@LAUWJU@WQL@VUWJU@WQ\KDH@Q\U@SDIP@MPQ

UWJU@WQL@V
QLI@/
QLI@V@Q/ID\@WKDH@BWJPKAVRLAQMM@LBMQ/ADQD@KFJALKBFVS/				/				/				/			/
ADQD/
ID\@W/ID\@WKDH@@I@H@KQVRLAQMM@LBMQ/ADQD@KFJALKBFVS/				/				/				/			/
ADQD/
ID\@W/ID\@WKDH@FJS@WLKBVRLAQMM@LBMQ/ADQD@KFJALKBFVS/				/				/				/			/
ADQD/
ID\@W/ID\@WKDH@IJFNVRLAQMM@LBMQ/ADQD@KFJALKBFVS/				/				/				/			/
ADQD/
ID\@W/ID\@WKDH@BWJPUVRLAQMM@LBMQ/ADQD@KFJALKBFVS/				/				/				/			/
ADQD/
ID\@W/ID\@WKDH@QDWB@QVRLAQMM@LBMQ/ADQD@KFJALKBFVS/				/				/				/			/
ADQD/
ID\@W/ID\@WKDH@CLKLVM@A`I@H@KQVRLAQMM@LBMQ/ADQD@KFJALKBFVS/				/				/				/			/
ADQD/
ID\@W/
HDU/